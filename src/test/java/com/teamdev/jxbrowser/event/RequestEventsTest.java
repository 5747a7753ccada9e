/*
 * Checks how the security and state events read the flag words Mozilla passes, without starting
 * the engine. The browser source and the request are dynamic proxies made by EngineFake.
 */
package com.teamdev.jxbrowser.event;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.teamdev.jxbrowser.WebBrowser;
import com.teamdev.xpcom.EngineFake;

import org.junit.Test;
import org.mozilla.interfaces.nsIRequest;
import org.mozilla.interfaces.nsIWebProgressListener;

/**
 * The request events' readings of Mozilla's state, security and load flags.
 */
public class RequestEventsTest {

    /** The events' source; none of its methods is called. */
    private static final WebBrowser BROWSER =
            (WebBrowser) new EngineFake().make(new Class[]{WebBrowser.class});

    /**
     * The proxy's LoadFlags property reads back as the given value, taken from the fake's values
     * map.
     */
    private static nsIRequest request(long loadFlags) {
        EngineFake request = new EngineFake();
        request.values.put("LoadFlags", Long.valueOf(loadFlags));
        return (nsIRequest) request.make(new Class[]{nsIRequest.class});
    }

    @Test
    public void aSecureStateWithItsStrengthIsSecureAndOfThatStrength() {
        // Secure plus high strength: the event must report secure and high, but neither low nor
        // broken.
        SecurityEvent event = new SecurityEvent(BROWSER, null, null,
                nsIWebProgressListener.STATE_IS_SECURE | nsIWebProgressListener.STATE_SECURE_HIGH);
        assertTrue(event.isSecure());
        assertTrue(event.isSecureHigh());
        assertFalse(event.isSecureLow());
        assertFalse(event.isBroken());
    }

    @Test
    public void aStateChangeCarriesNoSecurityState() {
        // The start and network bits set no security bit, so broken and high strength both read
        // false.
        StateEvent event = new StateEvent(BROWSER, null, null,
                nsIWebProgressListener.STATE_START | nsIWebProgressListener.STATE_IS_NETWORK, 0);
        assertTrue(event.isStarted());
        assertFalse(event.isBroken());
        assertFalse(event.isSecureHigh());
    }

    @Test
    public void aRequestLoadFlagMakesTheLoadNotNormalAChannelFlagDoesNot() {
        // The event reads 512 as bypassing the cache, and a load carrying it no longer counts as
        // normal.
        StateEvent bypassingTheCache = new StateEvent(BROWSER, null, request(512), 0, 0);
        assertTrue(bypassingTheCache.isLoadByPassCache());
        assertFalse(bypassingTheCache.isLoadNormal());
        // 0x10000 on its own still counts as a normal load, so the event ignores that bit when
        // deciding what is normal.
        assertTrue(new StateEvent(BROWSER, null, request(0x10000), 0, 0).isLoadNormal());
    }
}
