package com.norretix.settled_districts;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import server.StubServer;

/**
 * Starts the app the way a user does, from the launcher (SplashScreen), under Robolectric, with the
 * stand-in server running on this machine. Prints each screen it reaches with its text and saves a
 * screenshot of it under target/screens/. Not part of the test suite; run it with
 * mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-Dstart.user=monitor1]
 * With start.user it signs in as that monitor, sets the server address to the stand-in and
 * opens the assigned schools.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private int shot;

    @Test
    public void start() throws IOException {
        StubServer server = StubServer.start(0);
        try {
            AppRun.location(true);
            Activity screen = show(AppRun.launch());
            String user = System.getProperty("start.user", "");
            if (user.isEmpty()) {
                return;
            }
            ((EditText) screen.findViewById(R.id.usernameEdit)).setText(user);
            AppRun.tap(screen, R.id.continueButton);
            screen = show(AppRun.next());
            ((EditText) screen.findViewById(R.id.serverEdit)).setText("http://127.0.0.1:" + server.port());
            AppRun.tap(screen, R.id.saveButton);
            screen = show(AppRun.next());
            AppRun.tap(screen, R.id.loginButton);
            screen = show(AppRun.next());
            AppRun.tap(screen, R.id.rosterButton);
            screen = AppRun.next();
            android.widget.ListView roster = screen.findViewById(R.id.roster_list);
            AppRun.waitFor(() -> roster.getCount() > 0, 10000);
            show(screen);
        } finally {
            server.stop();
        }
    }

    private Activity show(Activity activity) throws IOException {
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        for (String text : AppRun.texts(root)) {
            System.out.println("  " + text.replace("\n", " | "));
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + (++shot) + "-" + activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screenshot: " + file);
        return activity;
    }
}
