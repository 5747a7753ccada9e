/*
 * Checks what CertOverride passes to the engine's certificate override service. The test registers
 * a fake service under the override contract and records the arguments each
 * rememberValidityOverride call receives.
 */
package com.teamdev.jxbrowser.impl.cert;

import static org.junit.Assert.assertEquals;

import com.teamdev.jxbrowser.util.ValueHolder;
import com.teamdev.xpcom.EngineFake;
import com.teamdev.xpcom.Xpcom;
import com.teamdev.xpcom.XpcomTest;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.Test;
import org.mozilla.interfaces.nsICertOverrideService;

/**
 * A certificate override handed to the engine's override service.
 */
public class CertOverrideTest {

    @Test
    public void aTemporaryOverrideIsStoredAsTemporaryUnderPort443() throws Exception {
        XpcomTest.start(Files.createTempDirectory("profile").toFile());
        // A Vector, since the handler runs on the engine thread and the test thread reads the list
        // afterwards.
        final List remembered = new Vector();
        EngineFake overrides = new EngineFake();
        overrides.answers.put("rememberValidityOverride", new InvocationHandler() {
            public Object invoke(Object proxy, Method method, Object[] args) {
                remembered.addAll(Arrays.asList(args));
                return null;
            }
        });
        final Object service = overrides.make(new Class[]{nsICertOverrideService.class});
        Xpcom.invokeAndWait(new Runnable() {
            public void run() {
                // Registration and the event both run on the engine thread, so the override finds
                // the fake service.
                EngineFake.register("@mozilla.org/security/certoverride;1", service);
                new CertOverride().onEvent("example.test", -1, new ValueHolder(), 7L, true);
            }
        });
        // The port of -1 in the event comes out as 443, followed by a null third argument, the
        // flags 7 and the temporary flag.
        assertEquals("[example.test, 443, null, 7, true]", remembered.toString());
    }
}
