package com.teamdev.jxbrowser.event;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.teamdev.jxbrowser.WebBrowser;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.junit.Test;
import org.mozilla.interfaces.nsIRequest;
import org.mozilla.interfaces.nsISupports;
import org.mozilla.interfaces.nsIWebProgressListener;
import org.mozilla.xpcom.Mozilla;

/**
 * The request events' readings of Mozilla's state, security and load flags.
 */
public class RequestEventsTest {

    /** The events' source; none of its methods is called. */
    private static final WebBrowser BROWSER = (WebBrowser) Proxy.newProxyInstance(
            WebBrowser.class.getClassLoader(), new Class[]{WebBrowser.class},
            new InvocationHandler() {
                public Object invoke(Object proxy, Method method, Object[] args) {
                    throw new UnsupportedOperationException(method.getName());
                }
            });

    private static nsIRequest request(final long loadFlags) {
        return new nsIRequest() {
            public String getName() {
                return "http://example.test/";
            }

            public boolean isPending() {
                return false;
            }

            public long getLoadFlags() {
                return loadFlags;
            }

            public nsISupports queryInterface(String iid) {
                return Mozilla.queryInterface(this, iid);
            }
        };
    }

    @Test
    public void aSecureStateWithItsStrengthIsSecureAndOfThatStrength() {
        SecurityEvent event = new SecurityEvent(BROWSER, null, null,
                nsIWebProgressListener.STATE_IS_SECURE | nsIWebProgressListener.STATE_SECURE_HIGH);
        assertTrue(event.isSecure());
        assertTrue(event.isSecureHigh());
        assertFalse(event.isSecureLow());
        assertFalse(event.isBroken());
    }

    @Test
    public void aStateChangeCarriesNoSecurityState() {
        StateEvent event = new StateEvent(BROWSER, null, null,
                nsIWebProgressListener.STATE_START | nsIWebProgressListener.STATE_IS_NETWORK, 0);
        assertTrue(event.isStarted());
        assertFalse(event.isBroken());
        assertFalse(event.isSecureHigh());
    }

    @Test
    public void aRequestLoadFlagMakesTheLoadNotNormalAChannelFlagDoesNot() {
        StateEvent bypassingTheCache = new StateEvent(BROWSER, null, request(512), 0, 0);
        assertTrue(bypassingTheCache.isLoadByPassCache());
        assertFalse(bypassingTheCache.isLoadNormal());
        assertTrue(new StateEvent(BROWSER, null, request(0x10000), 0, 0).isLoadNormal());
    }
}
