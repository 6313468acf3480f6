/*
 * Collects a snapshot of device state: the debugging setting, Play services availability, whether
 * one package is installed, three system properties, the security patch level, the first line of a
 * CPU info file and two booleans read by reflection. The constructor reads each of these once into
 * a final field, so the getters return values from construction time. The lock screen and
 * biometric helpers are also built in the constructor. Property reads go through
 * getPropertyOrDefault, so those fields are never null.
 */
package app.integrity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;

import androidx.biometric.BiometricManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

/**
 * Device properties, mostly read once in the constructor. getRuntimeInfo, getLockScreenStatus and
 * getBiometricStatus query again on each call.
 */
public class DeviceProfile {

    /**
     * Fallback string used when a read fails: a property read that throws, a failed reflective
     * lookup, a missing lock screen service or an unlisted biometric code.
     */
    public static final String UNKNOWN = StringCodec.decode("26E3679D97");

    public final boolean adbEnabled;
    public final boolean playServicesAvailable;
    public final boolean packageInstalled;
    public final BiometricManager biometricManager;
    public final LockScreenChecker lockScreenChecker;
    public final RuntimeInspector runtimeInfo;
    public final String buildProperty;
    public final String firmwareInfo;
    public final String securityPatch;
    public final String reflectedFlagA;
    public final String reflectedFlagB;
    public final String cpuFlags;
    public final String kernelInfo;

    /**
     * The helper methods called here read no instance fields, so the order of these assignments
     * does not change any value stored.
     */
    public DeviceProfile(Context context) {
        // Created only when the first permission is granted on API 28+ or the second one is granted
        biometricManager = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                && context.checkSelfPermission(StringCodec.decode("22FF71808A77A7E770800D995D9239D5713DE8CBDA62D6324B2A46463E79C0F8")) == PackageManager.PERMISSION_GRANTED
                || context.checkSelfPermission(StringCodec.decode("22FF71808A77A7E770800D995D9239D5713DE8CBDA62D6364B2B4C46387BDBF20DC5")) == PackageManager.PERMISSION_GRANTED
                ? BiometricManager.from(context) : null;

        // May be null when the KeyguardManager service cannot be obtained; getLockScreenStatus
        // then returns UNKNOWN instead of dereferencing it.
        lockScreenChecker = LockScreenChecker.create(context);
        runtimeInfo = new RuntimeInspector(context);
        // True only when the global setting reads exactly 1; a setting that is absent falls back
        // to 0 and gives false.
        adbEnabled = isAdbEnabled(context);
        playServicesAvailable = checkPlayServices(context);
        packageInstalled = checkPackageInstalled(context);
        securityPatch = readSecurityPatch();
        firmwareInfo = readFirmwareInfo();
        kernelInfo = readKernelInfo();
        buildProperty = readBuildProperty();
        cpuFlags = readCpuFlags();
        reflectedFlagA = getReflectedFlag(StringCodec.decode("2AE246B7A977ADBC78A01195568D2FD8"));
        reflectedFlagB = getReflectedFlag(StringCodec.decode("2AE246B7A977ADBC78A011925B9329D97A"));
    }

    public String getAdbEnabledText() {
        return String.valueOf(adbEnabled);
    }

    /**
     * Gives three distinct outcomes: the property value, a fixed placeholder when the value is
     * null or empty, or UNKNOWN when PropertyReader throws. Callers can therefore tell an empty
     * property apart from a failed read.
     */
    public final String getPropertyOrDefault(String key) {
        try {
            String value = PropertyReader.read(key);
            return (value == null || value.isEmpty()) ? StringCodec.decode("2DFE7B97") : value;
        } catch (Exception ignored) {
            return UNKNOWN;
        }
    }

    public String getBuildProperty(){
        return buildProperty;
    }
    public String getFirmwareInfo(){
        return firmwareInfo;
    }
    public boolean isPlayServicesAvailable(){
        return playServicesAvailable;
    }
    public boolean isPackageInstalled(){
        return packageInstalled;
    }
    public String getRuntimeInfo(){
        return runtimeInfo.inspect().toString();
    }
    public String getLockScreenStatus(){
        // Resolves to three strings: UNKNOWN without a checker, and otherwise one of two fixed
        // strings chosen by whether a PIN, pattern or password is set.
        return (lockScreenChecker == null) ? UNKNOWN : (lockScreenChecker.isSecure() ? StringCodec.decode("2FFE7699807A") : StringCodec.decode("36FF799D8675A6AD"));
    }
    public String getSecurityPatch(){
        return securityPatch;
    }
    public String getKernelInfo(){
        return kernelInfo;
    }

    public String getBiometricStatus() {
        // Returns null when there is no manager or a SecurityException occurs. Unavailable and
        // absent hardware share one result, and unlisted codes give UNKNOWN.
        if (biometricManager == null) return null;
        try {
            // Asks about BIOMETRIC_WEAK, so a device enrolled with any biometric class at or above
            // weak counts as success.
            switch (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)) {
                case BiometricManager.BIOMETRIC_SUCCESS:
                    return StringCodec.decode("22F2619B937B");
                case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
                case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
                    return StringCodec.decode("2DFE5D93977AB4A87280");
                case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                    return StringCodec.decode("2DFE7B97A070B1A66C891A90");
                default:
                    return UNKNOWN;
            }
        } catch (SecurityException e){
            return null;
        }
    }

    public final int getAdbSetting(Context context) {
        // Passing a default makes getInt return 0 for a missing setting rather than throw
        // SettingNotFoundException.
        return Settings.Global.getInt(context.getContentResolver(), StringCodec.decode("22F577AD8070A2AB6C801B"), 0 /* default value */);
    }

    /**
     * Looks up a public no-argument method on a class loaded by name and invokes it with a null
     * receiver, so the method must be static and return Boolean. Any failure, such as a missing
     * class or method, a non-Boolean result or a null result failing to unbox, is caught together
     * with Errors and gives UNKNOWN.
     */
    @SuppressLint("PrivateApi")
    public final String getReflectedFlag(String methodName) {
        try {
            Class<?> holderClass = Class.forName(StringCodec.decode("22FF71808A77A7E76F9651A771AD23D26B2B"));
            Method method = holderClass.getMethod(methodName);
            return String.valueOf(((Boolean) method.invoke(null)).booleanValue());
        } catch (Exception | Error ignored) {
            return UNKNOWN;
        }
    }

    public String getReflectedFlagA(){
        return reflectedFlagA;
    }
    public String getReflectedFlagB(){
        return reflectedFlagB;
    }
    public String getCpuFlags(){
        return cpuFlags;
    }

    /**
     * The answer comes from GoogleApiAvailability for the given context; any other status, for
     * example a service that needs an update, yields false.
     */
    public final boolean checkPlayServices(Context context) {
        // Only SUCCESS counts as available.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    /**
     * A null context or NameNotFoundException both give false, so the field is false whenever the
     * lookup cannot confirm the package.
     */
    public final boolean checkPackageInstalled(Context context) {
        if (context == null) {
            return false;
        }
        try {
            return context.getPackageManager().getPackageInfo(StringCodec.decode("20FE78DC8D6BA2BE658C519C43882E"), PackageManager.GET_META_DATA) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public final String readBuildProperty() {
        return getPropertyOrDefault(StringCodec.decode("24F461829771B3E9728A51965B8E3E926D36AAF7E752F1"));
    }

    public final boolean isAdbEnabled(Context context) {
        return getAdbSetting(context) == 1;
    }

    public final String readFirmwareInfo() {
        return getPropertyOrDefault(StringCodec.decode("24F461829771B3E9728A5196418826D83020A3F2E049FC08"));
    }

    public final String readKernelInfo() {
        return getPropertyOrDefault(StringCodec.decode("24F461978B78ACBB6380"));
    }

    public final String readSecurityPatch() {
        // Build.VERSION.SECURITY_PATCH exists from API 23, so this read assumes at least that
        // level.
        return Build.VERSION.SECURITY_PATCH;
    }

    /**
     * Only the first line of the file is examined. The markers are tested in order, so a line
     * containing both returns the first match's result. An empty file, a line with neither marker
     * and an IOException, including a missing file, each map to their own fixed string.
     */
    public final String readCpuFlags() {
        String cpuInfoFilePath = StringCodec.decode("6CE26C81CA78B0E67380139D5A9432937B3DA0F1FB44EC");
        File cpuInfoFile = new File(cpuInfoFilePath);

        try (BufferedReader reader = new BufferedReader(new FileReader(cpuInfoFile))) {
            String line = reader.readLine();
            if (line == null) {
                return StringCodec.decodeParsed(StringCodec.parseHex("2DFE7B97"));
            }
            if (line.contains(StringCodec.decodeParsed(StringCodec.parseHex("73")))) {
                return StringCodec.decodeParsed(StringCodec.parseHex("33F4679F8C6DB0A07680"));
            } else if (line.contains(StringCodec.decodeParsed(StringCodec.parseHex("72")))) {
                return StringCodec.decodeParsed(StringCodec.parseHex("26FF739D977DAAA767"));
            } else {
                return StringCodec.decodeParsed(StringCodec.parseHex("36FF7E9C8A69AD"));
            }
        } catch (IOException e) {
            return StringCodec.decodeParsed(StringCodec.parseHex("26E3679D97"));
        }
    }
}
