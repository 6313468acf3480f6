package app.integrity;

/**
 * Gives a check the source of its security level. A result that asks for it updates the source,
 * which then names the check that updated it.
 */
public class SourceProvider {

    private volatile Source source;

    public SourceProvider(Integer securityLevel) {
        source = new Source(securityLevel, null);
    }

    public Source getSource() {
        return source;
    }

    public void update(Integer securityLevel, String updatedBy) {
        source = new Source(securityLevel, updatedBy);
    }

    public static final class Source {
        private final Integer securityLevel;
        private final String updatedBy;

        Source(Integer securityLevel, String updatedBy) {
            this.securityLevel = securityLevel;
            this.updatedBy = updatedBy;
        }

        public Integer getSecurityLevel() {
            return securityLevel;
        }

        /**
         * Null until a result has asked for an update.
         */
        public String getUpdatedBy() {
            return updatedBy;
        }
    }
}
