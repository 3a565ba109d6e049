package com.calrovio.call.services;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.calrovio.call.R;
import com.calrovio.call.ui.UpdateControlActivity;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import stubs.call.CallServer;
import stubs.call.CreditServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateServiceTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void interruptedDownloadResumesToTheWholeApkAndOffersTheInstall() throws Exception {
		CallServer.start();
		byte[] apk = Files.readAllBytes(Paths.get("stubs/data/call/" + CreditServer.UPDATE_APK + ".apk"));
		File saved = new File(folder.getRoot(), CreditServer.UPDATE_APK + ".apk");
		// a download stopped after its first 1000 bytes
		Files.write(saved.toPath(), Arrays.copyOf(apk, 1000));
		Intent intent = new Intent().putExtra("apkName", CreditServer.UPDATE_APK).putExtra("filesize", apk.length);
		ServiceController<UpdateService> controller = Robolectric.buildService(UpdateService.class, intent).create();
		UpdateService service = controller.get();
		// the device path of R.string.update_files_path is not on this machine
		service.savePath = folder.getRoot().getPath() + "/";
		controller.startCommand(0, 1);

		Intent install = null;
		for (int i = 0; i < 100 && install == null; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
			install = shadowOf(service).getNextStartedActivity();
		}
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals(saved.getPath(), install.getData().getPath());
		assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
		// the download notification, due 2 s after the start, does not come after the end
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		NotificationManager nm = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
		assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
	}

	@Test
	public void cancelOnTheControlScreenStopsTheDownload() {
		UpdateService service = Robolectric.buildService(UpdateService.class).create().get();
		service.apkVersion = CreditServer.UPDATE_APK;
		service.downloading = true;
		Intent open = new Intent().putExtra("update_control_version", CreditServer.UPDATE_APK)
				.putExtra("update_control_size", 20480).putExtra("update_control_rate", 0);
		UpdateControlActivity activity = Robolectric.buildActivity(UpdateControlActivity.class, open).setup().get();
		assertEquals("大小：20 KB", ((TextView) activity.findViewById(R.id.update_control_size)).getText().toString());
		activity.findViewById(R.id.update_control_cancel).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(service.downloading);
		assertTrue(activity.isFinishing());
	}
}
