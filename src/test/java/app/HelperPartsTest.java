/*
 * Robolectric unit tests that each drive one small helper with hand-built inputs and check its
 * results, side effects or recorded calls. They cover CryptoUtils' table reader and its bit and
 * argument helpers, string and hex helpers, an action mode wrapper, an outside-touch listener,
 * native and interstitial ad adapters, the chooser logger and a component base. The tests share no
 * state except the Robolectric environment and ShadowLog's recorded logs.
 */
package app;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.graphics.Rect;
import android.os.RemoteException;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import actionmode.ActionModeWrapper;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.ActionBarContextView;
import androidx.appcompat.widget.ActionMenuPresenter;
import app.ads.InterstitialLoadListener;
import app.ads.NativeAdData;
import app.base.ComponentBase;
import app.crypto.CryptoUtils;
import app.hash.Hex;
import app.text.StringUtils;
import app.ui.ChooserCallback;
import chooser.ChooserResult;
import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.MediationInterstitialListenerImpl;
import com.google.android.gms.internal.ads.NativeAdImpl;
import com.google.android.gms.internal.ads.RemoteNativeAd;
import core.*;
import dialog.OutsideTouchListener;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
public class HelperPartsTest {

    // --- CryptoUtils ---

    // The comment's table: length 40 = two 18-byte entries and 4 left-over bytes; bytes after it stay unread.
    private static ByteReader table(long firstOfFirst) {
        ByteBuffer b = ByteBuffer.allocate(46);
        // A four-byte header gives the table length 40, counted after the header, so the reader is
        // expected to stop at 4 + 40 = 44.
        b.put((byte) 0).put(new byte[] {0, 0, 40});
        // Entry one is 8 + 8 + 2 = 18 bytes, from byte 4 to 22. Entry two is two longs plus the
        // two zero bytes after them, from 22 to 40. Bytes 40 to 44 are the four left over, and 44
        // to 46 stay unread.
        b.putLong(firstOfFirst).putLong(2).putShort((short) 0).putLong(3).putLong(4);
        return new ByteReader(b.array());
    }

    @Test
    public void readPairsReadsTableAndEndsAtItsEnd() {
        ByteReader reader = table(1);
        LongPairs pairs = CryptoUtils.readPairs(reader);
        // Only the two longs of each entry reach the pairs; the short and the zero padding are
        // read past.
        assertArrayEquals(new long[] {1, 3}, pairs.firstValues);
        assertArrayEquals(new long[] {2, 4}, pairs.secondValues);
        assertEquals(44, reader.position);
    }

    @Test
    public void readPairsStopsAtMinusOne() {
        // A first value of -1 ends the table before any pair is kept, yet the reader must still
        // finish at the table's end, 44.
        ByteReader reader = table(-1);
        assertEquals(0, CryptoUtils.readPairs(reader).firstValues.length);
        assertEquals(44, reader.position);
    }

    @Test
    public void bitAndBlockOperations() {
        // 2^63 + 1 rotated left by one in 64 bits: the top bit wraps to bit 0 and bit 0 moves to
        // bit 1, giving 3.
        assertEquals(BigInteger.valueOf(3), CryptoUtils.rotateLeft64(BigInteger.ONE.shiftLeft(63).add(BigInteger.ONE), 1));
        byte[] padded = new byte[16];
        padded[0] = 7;
        padded[1] = (byte) 0x80;
        // One data byte is followed by a 0x80 marker and zeros up to 16 bytes; a full 16-byte
        // input leaves no room for the marker and is rejected.
        assertArrayEquals(padded, CryptoUtils.padBlock(new byte[] {7}));
        assertThrows(IllegalArgumentException.class, () -> CryptoUtils.padBlock(new byte[16]));
        byte[] block = new byte[16];
        block[0] = (byte) 0x80;
        block[1] = (byte) 0x80;
        block[15] = 1;
        byte[] doubled = new byte[16];
        doubled[0] = 1;
        doubled[15] = (byte) (2 ^ 0x87);
        // Shifting the 128-bit block left moves block[1]'s top bit into block[0], giving 1, and
        // turns block[15] into 2. Because block[0]'s top bit was set, 0x87 is XORed into the last
        // byte.
        assertArrayEquals(doubled, CryptoUtils.doubleBlock(block));
        block[0] = 0;
        doubled[0] = 1;
        doubled[15] = 2;
        // With block[0]'s top bit clear, the same shift gives 1 and 2 with no 0x87 reduction.
        assertArrayEquals(doubled, CryptoUtils.doubleBlock(block));
        assertThrows(IllegalArgumentException.class, () -> CryptoUtils.doubleBlock(new byte[15]));
    }

    @Test
    public void capacityAndChecks() {
        assertEquals(17, CryptoUtils.capacityFor(12));
        assertEquals(3, CryptoUtils.capacityFor(2));
        // Expected capacities for 12 and 2 entries, and a huge request that saturates at
        // Integer.MAX_VALUE instead of overflowing.
        assertEquals(Integer.MAX_VALUE, CryptoUtils.capacityFor(1 << 30));
        assertTrue(CryptoUtils.isValidRound(2));
        assertFalse(CryptoUtils.isValidRound(3));
        assertEquals(0, CryptoUtils.checkIndex(0, 1));
        // checkIndex returns an index that is in range and throws when the index equals the size.
        assertThrows(IndexOutOfBoundsException.class, () -> CryptoUtils.checkIndex(1, 1));
        assertThrows(IllegalArgumentException.class, () -> CryptoUtils.requireTrue(false));
        assertEquals("a", assertThrows(IllegalArgumentException.class, () -> CryptoUtils.checkArgumentMessage(false, "a")).getMessage());
        assertThrows(IllegalStateException.class, () -> CryptoUtils.checkState(false));
        assertEquals("s", assertThrows(IllegalStateException.class, () -> CryptoUtils.checkStateMessage(false, "s")).getMessage());
        // The message variants must carry the given text as the exception message, and a true
        // condition returns without throwing.
        CryptoUtils.checkStateMessage(true, "s");
    }

    @Test
    public void generateKeyPassesFlagsAndDropsEmptyResults() {
        KeyParam param = new KeyParam(new byte[] {1, 2}, 2);
        KeyGenerator generator = new KeyGenerator();
        byte[][] withDefault = CryptoUtils.generateKey(param, false).entries;
        byte[][] withNull = CryptoUtils.generateKey(param, true).entries;
        // The boolean chooses between handing the generator KeyFlags.DEFAULT and handing it null.
        // The differing first entries show that the choice reaches the generator.
        assertArrayEquals(generator.generate(param, KeyFlags.DEFAULT).entries, withDefault);
        assertArrayEquals(generator.generate(param, null).entries, withNull);
        assertFalse(java.util.Arrays.equals(withDefault[0], withNull[0]));
        // A null parameter and an empty key with a zero count both give null rather than an empty
        // result.
        assertNull(CryptoUtils.generateKey(null, false));
        assertNull(CryptoUtils.generateKey(new KeyParam(new byte[0], 0), false));
    }

    // --- StringUtils, Hex ---

    @Test
    public void stringsAndHex() {
        // The leading 16 does not appear in the result; the remaining parts are joined with no
        // separator, the number as its decimal text.
        assertEquals("id42", StringUtils.joinWithCapacity(16, "id", 42));
        assertEquals("ab", StringUtils.concat("a", "b"));
        // Every byte gives two uppercase digits with leading zeros kept: 0x00, 0x7f and 0xab give
        // 007FAB.
        assertEquals("007FAB", Hex.toHex(new byte[] {0, 0x7f, (byte) 0xab}));
    }

    // --- ActionModeWrapper ---

    @Test
    public void actionModeDrivesViewAndCallback() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ActionBarContextView bar = new ActionBarContextView(activity);
        List<String> calls = new ArrayList<>();
        ActionModeWrapper mode = new ActionModeWrapper(activity, bar, new ActionMode.Callback() {
            public boolean onCreateActionMode(ActionMode m, Menu menu) { return true; }
            public boolean onPrepareActionMode(ActionMode m, Menu menu) { calls.add("prepare"); return true; }
            public boolean onActionItemClicked(ActionMode m, MenuItem item) { calls.add("click " + item.getTitle()); return true; }
            public void onDestroyActionMode(ActionMode m) { calls.add("destroy"); }
        }, false);
        mode.setTitle("T");
        // A string resource id is resolved through the activity's resources, as the assertion
        // below compares.
        mode.setSubtitle(android.R.string.ok);
        assertEquals("T", mode.getTitle().toString());
        assertEquals(activity.getString(android.R.string.ok), mode.getSubtitle().toString());
        View custom = new View(activity);
        mode.setCustomView(custom);
        assertSame(custom, mode.getCustomView());
        mode.setCustomView(null);
        assertNull(mode.getCustomView());
        mode.setTitleOptional(true);
        // setTitleOptional must update both the queried flag and the titleOptionalHint field.
        assertTrue(mode.isTitleOptional() && mode.titleOptionalHint);
        MenuItem item = mode.getMenu().add("Copy");
        assertTrue(mode.menu.performItemAction(item, 0));
        mode.invalidate();
        // With a presenter attached, the menu-mode change is checked through the popup menu
        // Robolectric records after it.
        bar.actionMenuPresenter = new ActionMenuPresenter(bar, mode.menu);
        mode.onMenuModeChange(mode.menu);
        assertNotNull(ShadowPopupMenu.getLatestPopupMenu());
        mode.finish();
        mode.finish();
        // The item click reaches the callback first, two prepare calls follow, and the second
        // finish adds no further destroy.
        assertEquals(List.of("click Copy", "prepare", "prepare", "destroy"), calls);
    }

    // --- OutsideTouchListener ---

    @Test
    public void outsideTouchGoesToDialog() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        Dialog dialog = new Dialog(activity);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        FrameLayout root = new FrameLayout(activity);
        View content = new View(activity);
        content.setId(android.R.id.content);
        root.addView(content);
        content.layout(0, 0, 100, 100);
        int[] clicks = {0};
        root.setOnClickListener(v -> clicks[0]++);
        OutsideTouchListener listener = new OutsideTouchListener(dialog, new Rect(40, 0, 0, 0));
        // With 40 set on the rect's left, a touch at x = 50 inside the 100-pixel content is passed
        // on unconsumed and clicks nothing.
        assertFalse(listener.onTouch(root, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 50, 50, 0)));
        assertEquals(0, clicks[0]);
        // A touch at x = 10 counts as outside: it is consumed, clicks the root once, and the
        // dialog, set to cancel on an outside touch, is no longer showing.
        assertTrue(listener.onTouch(root, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0)));
        assertEquals(1, clicks[0]);
        assertFalse(dialog.isShowing());
    }

    // --- NativeAdData, InterstitialLoadListener, InterstitialEventListener ---

    @Test
    public void nativeAdReadsEachFieldAlone() {
        Object media = new Object();
        Object video = new Object();
        RemoteNativeAd remote = new RemoteNativeAd() {
            public String getHeadline() { return "head"; }
            public String getBody() throws RemoteException { throw new RemoteException("gone"); }
            public String getCallToAction() { return "Install"; }
            public String getAdvertiser() { return "adv"; }
            public double getStarRating() { return -1; }
            public String getStore() { return "store"; }
            public String getPrice() { return "free"; }
            public IObjectWrapper getMediaView() { return new ObjectWrapper(media); }
            public Object getVideoController() { return video; }
        };
        // Each field is read separately, so getBody's RemoteException leaves only body null while
        // the other fields are still filled.
        NativeAdData data = new NativeAdData(new NativeAdImpl(remote, Collections.emptyList(), null));
        assertEquals("head Install adv store free", String.join(" ", data.headline, data.callToAction, data.advertiser, data.store, data.price));
        assertNull(data.body);
        // A star rating of -1 is stored as null.
        assertNull(data.starRating);
        // The media view comes back as the object wrapped in ObjectWrapper, unwrapped.
        assertSame(media, data.mediaView);
        assertSame(video, data.videoController.remote);
        assertTrue(data.overrideImpressionRecording && data.overrideClickHandling);
    }

    @Test
    public void interstitialListenersForwardToMediation() {
        AbstractAdViewAdapter adapter = new AbstractAdViewAdapter() {};
        InterstitialAd[] heldOnLoad = {null};
        MediationInterstitialListenerImpl mediation = new MediationInterstitialListenerImpl() {
            @Override
            public void onAdLoaded(AbstractAdViewAdapter a) {
                // Capturing mInterstitialAd inside the mediation's onAdLoaded shows that the
                // adapter holds the ad before mediation hears of the load.
                heldOnLoad[0] = a.mInterstitialAd;
                super.onAdLoaded(a);
            }
        };
        InterstitialLoadListener listener = new InterstitialLoadListener(adapter, mediation);
        InterstitialAd ad = new InterstitialAd("unit");
        listener.onAdLoaded(ad);
        assertSame(ad, heldOnLoad[0]);
        ad.show(Robolectric.setupActivity(Activity.class));
        listener.onAdFailedToLoad(new LoadAdError(3, "no fill"));
        // Showing the ad adds opened and closed to the mediation's events, and the load failure is
        // reported with its code and message.
        assertEquals(List.of("loaded", "opened", "closed", "failed 3: no fill"), mediation.events);
    }

    // --- ChooserCallback, ComponentBase ---

    @Test
    public void chooserLogsDetailsAndComponentsBuild() {
        ChooserCallback.instance.onChooserResult(new ChooserResult(new ComponentName("a.b", "a.b.Share")));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("MDD:");
        // The chosen component is logged under the tag MDD: in short form, with the class
        // shortened against its package, so a.b/a.b.Share becomes a.b/.Share.
        assertEquals("AudioActiviity chooser: chose a.b/.Share", logs.get(logs.size() - 1).msg);
        assertEquals("INITIALIZED", new ComponentBase(null) {}.state);
        // Both constructors leave the state at INITIALIZED, including the one given a null
        // argument.
        assertEquals("INITIALIZED", new ComponentBase() {}.state);
    }
}
