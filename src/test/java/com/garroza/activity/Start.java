package com.garroza.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.zalrifen.universal.R;
import com.zalrifen.universal.scene.LoginScene;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): the stand-in servers, then the launcher activity; waits for the
 * login screen and saves a picture of it as target/login.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTestBase {

	@Test
	public void start() throws Exception {
		waitFor("login screen", new Cond() {
			public boolean ok() {
				// The online count is empty until the server's reply arrives. Waiting for it makes
				// the picture show a filled screen.
				return scene() instanceof LoginScene && text(R.id.onlinenum).length() > 0;
			}
		});
		// Pixels are only drawn under the NATIVE graphics mode set on the class. In the other mode
		// the bitmap stays blank.
		View root = act.getWindow().getDecorView();
		Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bmp));
		// The path is relative to the working directory. It throws FileNotFoundException if
		// target/ does not exist.
		FileOutputStream out = new FileOutputStream("target/login.png");
		bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("saved target/login.png");
	}
}
