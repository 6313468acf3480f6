package de.blinkt.openvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ads.core.BaseDelegate;
import ads.core.DelegateBase;
import ads.core.EmptyModule;
import ads.core.InstallableModule;
import androidx.databinding.DataBinderMapper;
import app.integrity.CodedException;
import app.integrity.ThreatException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeclaredTypesTest {

    @Test
    public void declaredTypesAreUsable() {
        DataBinderMapper mapper = new DataBinderMapperImpl();
        InstallableModule module = EmptyModule.INSTANCE;
        DelegateBase delegate = new BaseDelegate();
        CodedException exception = new ThreatException(-7779, null);

        assertTrue(mapper instanceof DataBinderMapperImpl);
        assertEquals(EmptyModule.INSTANCE, module);
        assertTrue(delegate instanceof BaseDelegate);
        assertEquals(-7779, exception.getCode());
    }
}
