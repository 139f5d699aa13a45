/*
 * Tests the settings screen. Its three switches load from the logged-in user, and changes saved
 * through them come back after another login. Clearing the cache means an avatar bind no longer
 * finds a drawable at once. Logout clears the push alias and the user, and posts two events. The
 * second test invalidates the session key and checks that a failed save restores the switches.
 */
package com.example.mutapp.activity;

import android.support.v7.widget.SwitchCompat;
import android.widget.ImageView;

import com.example.mutapp.R;
import com.example.mutapp.UserTestBase;
import com.example.mutapp.util.ImageUtil;
import com.example.mutapp.util.UserInfo;
import com.igexin.sdk.PushManager;

import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class SettingsActivityTest extends UserTestBase {

    // Settings
    @Test
    public void switchesComeBackOnNextLoginCacheClearsAndLogoutForgetsTheUser() throws Exception {
        login("13800138000", "123456");
        SettingsActivity settings = launch(SettingsActivity.class);
        // switches() lists order, risk and news in that order, so the start state is order on,
        // risk on, news off.
        assertEquals(Arrays.asList(true, true, false), switches(settings));
        click(settings.findViewById(R.id.switch_news));
        // Saving is asynchronous, so the test waits for the stored news flag to become "1".
        waitFor(() -> "1".equals(UserInfo.newestOpen()));
        click(settings.findViewById(R.id.switch_order));
        waitFor(() -> "0".equals(UserInfo.orderOpen()));
        login("13800138000", "123456");
        settings = launch(SettingsActivity.class);
        // After logging in again, order is off and news is on, so both saves persisted.
        assertEquals(Arrays.asList(false, true, true), switches(settings));

        final ImageView loaded = new ImageView(settings);
        ImageUtil.bind(loaded, UserInfo.avatar());
        waitFor(() -> loaded.getDrawable() != null);
        ImageView cached = new ImageView(settings);
        ImageUtil.bind(cached, UserInfo.avatar());
        // A second bind finds the drawable at once, from the cache filled by the first bind.
        assertNotNull(cached.getDrawable());
        click(settings.findViewById(R.id.ll_person_cache));
        assertEquals("已清除缓存", toast());
        ImageView cleared = new ImageView(settings);
        ImageUtil.bind(cleared, UserInfo.avatar());
        // After the cache is cleared, a bind sets no drawable right away.
        assertNull(cleared.getDrawable());

        assertEquals("1", PushManager.getInstance().getAlias());
        Events events = events();
        click(settings.findViewById(R.id.tv_person_logout));
        waitFor(settings::isFinishing);
        assertNull(PushManager.getInstance().getAlias());
        assertFalse(UserInfo.isLogin());
        // Logout clears the uid along with the login flag.
        assertEquals("", UserInfo.uid());
        // Logout posts event types 0 then 1, the same pair that login posts.
        assertEquals(Arrays.asList(0, 1), events.types);
    }

    @Test
    public void failedSaveRestoresTheSwitches() throws Exception {
        login("13800138000", "123456");
        SettingsActivity settings = launch(SettingsActivity.class);
        // The same account logs in elsewhere, so this device's key is no longer valid.
        try (InputStream in = new URL("http://www.app-server.example/index.php/Appapi/User/login_two"
                + "?backup_phone=13800138000&password=123456").openStream()) {
            // Reading one byte makes the other login happen before the switch is tapped.
            in.read();
        }
        click(settings.findViewById(R.id.switch_risk));
        waitFor(() -> "登录已失效，请重新登录".equals(toast()));
        // The switches return to their earlier states, and the stored risk flag stays "1".
        assertEquals(Arrays.asList(true, true, false), switches(settings));
        assertEquals("1", UserInfo.riskOpen());
    }

    /**
     * Returns the checked states of the order, risk and news switches, in that order.
     */
    private static java.util.List<Boolean> switches(SettingsActivity settings) {
        return Arrays.asList(((SwitchCompat) settings.findViewById(R.id.switch_order)).isChecked(),
                ((SwitchCompat) settings.findViewById(R.id.switch_risk)).isChecked(),
                ((SwitchCompat) settings.findViewById(R.id.switch_news)).isChecked());
    }
}
