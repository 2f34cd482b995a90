/*
 * Runs the app as its README describes, driving it from a file of JSON action lines. Instead of
 * the usual base launch, it starts the activity named by the manifest's launch intent and leaves
 * the response map as it is. It then starts the SDK server stub on the configured port, posts each
 * line through ActionCenter, and prints the line and every reply that follows it.
 */
package com.lanbero;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.lanbero.gamesdk.common.AppSDK;
import com.lanbero.gamesdk.common.action.ActionCenter;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;

import sdkserver.SdkServerStub;

/** The README's start: mvn -B test -Dtest=GameLauncher [-Dactions=FILE] */
public class GameLauncher extends AppTestBase {

    @Before
    @Override
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher component comes from the manifest, so no activity class is written into
        // this test.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Built with the launch intent, and neither controller nor activity from the base class is
        // set here.
        Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup();
        System.out.println("started " + app.getClass().getName() + ", then " + launcher.getComponent().getClassName());
    }

    @Test
    public void run() throws Exception {
        // The stub listens on the port of the manifest's serverUrl, so GetRequest's calls reach
        // it.
        HttpServer server = SdkServerStub.start(URI.create(AppSDK.getInstance().getAppSDKConfig().serverUrl).getPort());
        // The file is taken from -Dactions, or examples/actions.jsonl when that is not given.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("actions", "examples/actions.jsonl")))) {
            System.out.println("> " + line);
            int before = replies().size();
            ActionCenter.postAction(line);
            drainWorker();
            // Waits up to 100 rounds of 10 ms, about one second, for at least one new reply. An
            // action with no reply just moves on once that time is up.
            for (int i = 0; i < 100 && replies().size() == before; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // All replies after before are printed, including any from earlier lines that arrived
            // late.
            replies().stream().skip(before).forEach(reply -> System.out.println("< " + reply));
        }
        server.stop(0);
    }
}
