/*
 * End-to-end tests that run the app and its push client against a local PushServer. Each test
 * starts a server on a free port and writes its address as the "dns" setting, so the client
 * registers through the DNS path and then the gateway. Checks poll with waitFor and look for log
 * lines, toasts, saved records and messages the server received.
 */
package org.cytator.plane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.leadtone.gegw.aoi.protocol.AoiMethod;
import com.leadtone.gegw.aoi.protocol.BYE;
import com.leadtone.gegw.aoi.protocol.NOTI;
import com.leadtone.gegw.aoi.protocol.NotiPostBase;
import com.leadtone.gegw.aoi.protocol.REG;
import com.leadtone.gegw.aoi.protocol.RSP;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.plugin.PluginWrapper;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import server.PushServer;
import unnamed.PushMessageFactory;
import unnamed.PushRegistry;
import unnamed.PushTask;
import unnamed.PushUtils;
import unnamed.TaskEntry;

@RunWith(RobolectricTestRunner.class)
public class PlaneTest {
	private static final String APP_ID = "YOUR_AOE_APP_ID";
	private final Context context = RuntimeEnvironment.getApplication();
	private PushServer server;

	@Before
	public void setUp() throws Exception {
		// Port 0 lets the system pick a free port.
		server = new PushServer(0);
		context.getSharedPreferences("AoiPushSetting", Context.MODE_PRIVATE).edit().putString("dns", server.getAddress()).commit();
	}

	@After
	public void tearDown() throws Exception {
		server.close();
	}

	public static void waitFor(Callable<Boolean> condition) throws Exception {
		// Polls every 20 ms for up to 10 s, idling the main looper each round so that callbacks
		// posted there run.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private void start() throws Exception {
		// Launching the activity starts push registration; start then waits for the token.
		Robolectric.buildActivity(plane.class).setup();
		waitForToken();
	}

	private void waitForToken() throws Exception {
		// The app logs this line under "AoeDemo3" with the token the server issued.
		String line = "onInit result-->0 token=" + server.tokenOf(APP_ID);
		waitFor(() -> ShadowLog.getLogsForTag("AoeDemo3").stream().anyMatch(log -> log.msg.equals(line)));
	}

	private static NOTI noti(byte[] content) {
		NOTI noti = new NOTI();
		noti.setDstAppid(APP_ID);
		noti.setContent(content);
		return noti;
	}

	@Test
	public void startRegistersAndShowsPushedNotification() throws Exception {
		plane activity = Robolectric.buildActivity(plane.class).setup().get();
		assertFalse(activity.isFinishing());
		assertSame(Cocos2dxGLSurfaceView.getInstance(), PluginWrapper.getGLSurfaceView());
		waitForToken();
		// The token the server issued must also be saved in the push record for the app.
		assertEquals(server.tokenOf(APP_ID), PushUtils.getRecordStore(context).findRecord(APP_ID).getToken());
		server.push(noti("hello".getBytes()));
		waitFor(() -> ShadowToast.showedToast("AoeDemo3 notify:hello"));
	}

	@Test
	public void gzipNotificationShowsUnpackedText() throws Exception {
		start();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Closing the gzip stream writes its trailer, so the bytes are complete before
		// toByteArray.
		try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
			gzip.write("zipped".getBytes());
		}
		NOTI noti = noti(bytes.toByteArray());
		// Marks the content as gzip so that the client inflates it before showing "zipped".
		noti.setContentEncoding(NotiPostBase.ContentEncoding.gzip);
		server.push(noti);
		waitFor(() -> ShadowToast.showedToast("AoeDemo3 notify:zipped"));
	}

	@Test
	public void byeIsAnsweredAndClientRegistersAgain() throws Exception {
		start();
		server.push(new BYE());
		// Three REG messages: one to DNS and one to the gateway during start, plus the
		// re-registration after BYE.
		waitFor(() -> server.received.stream().filter(m -> m instanceof REG).count() == 3);
		assertTrue(server.received.stream().anyMatch(m -> m instanceof RSP && ((RSP) m).getFromMethod() == AoiMethod.BYE));
	}

	@Test
	public void postResultReachesApp() throws Exception {
		start();
		PushTask task = new PushTask();
		task.setAppId(APP_ID);
		task.setAction("post");
		task.setContent("upstream".getBytes());
		// A fresh numeric id, since createMessage parses it as an integer.
		task.setTaskId(PushUtils.newTaskId());
		TaskEntry entry = new TaskEntry();
		entry.taskId = task.getTaskId();
		entry.task = task;
		entry.message = new PushMessageFactory().createMessage(task, context);
		// Goes out through the gateway that connect registered on the queue.
		PushRegistry.queue.enqueue(entry);
		waitFor(() -> ShadowToast.showedToast("AoeDemo3 post:upstream"));
	}

	@Test
	public void rebindStartsServiceThatRegistersAgain() throws Exception {
		// A boot broadcast must start BindAoeService, and running its start command must register
		// and log the token again.
		new RebindReceiver().onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(BindAoeService.class.getName(), started.getComponent().getClassName());
		Robolectric.buildService(BindAoeService.class, started).create().startCommand(0, 1);
		waitForToken();
	}
}
