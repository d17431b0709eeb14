/*
 * Runs the nested Session test through JUnit under Robolectric, which plays the game from commands
 * read on standard input through a Host. Session copies the saved game files into the app's files
 * folder, runs the command loop and copies them back out, even when a command throws. look prints
 * the sprites, texts, texture and fade of the last frame, and shot draws that frame as a PNG image
 * of coloured boxes.
 */
package com.game.JewelsStar2;

import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.action.CCActionType;
import com.rabbit.gbd.graphics.g2d.CCCanvas;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.imageio.ImageIO;

/**
 * The start: launches the game's launcher activity under Robolectric on a 480x800 screen and reads
 * commands from standard input, one a line (see README).
 */
public class Play {

	public static void main(String[] args) {
		// Headless AWT lets shot build and write images without a display.
		System.setProperty("java.awt.headless", "true");
		System.setProperty("robolectric.usePreinstrumentedJars", "false");
		// The Android environment exists only inside a test run by the Robolectric runner, so the
		// session is started as a JUnit class and not called directly.
		Result result = JUnitCore.runClasses(Session.class);
		for (Failure failure : result.getFailures()) System.out.println(failure.getTrace());
		// A bad command, such as tap with too few numbers or a non-number, throws out of run,
		// fails the test and ends with exit code 1.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@RunWith(RobolectricTestRunner.class)
	public static class Session {
		@Test
		public void play() throws Exception {
			// a device keeps the game's files from one start to the next: between runs they live here
			File saved = new File("target/play-files");
			File files = RuntimeEnvironment.getApplication().getFilesDir();
			// On a first run the folder does not exist and copy returns at once, so the game
			// starts with no saved files.
			copy(saved, files);
			try {
				run();
			} finally {
				// In finally, so files changed before a throw or a quit are still kept.
				copy(files, saved);
			}
		}

		private void run() throws Exception {
			Host host = Host.start();
			System.out.println("started; commands: tap X Y, drag X1 Y1 X2 Y2, back, pause, resume, wait MS, look, shot FILE, quit");
			BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
			String line;
			// Stops when the game finishes itself (back on the menu) or input ends.
			while (!host.activity.isFinishing() && (line = in.readLine()) != null) {
				// A blank line splits into one empty word, which the empty case skips.
				String[] w = line.trim().split("\\s+");
				switch (w[0]) {
				case "tap": host.tap(Integer.parseInt(w[1]), Integer.parseInt(w[2])); break;
				case "drag": host.drag(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]),
						Integer.parseInt(w[4])); break;
				case "back": host.back(); break;
				case "pause": host.pause(); break;
				case "resume": host.resume(); break;
				case "wait": host.wait(Integer.parseInt(w[1])); break;
				case "look": look(); break;
				case "shot": shot(new File(w[1])); System.out.println("wrote " + w[1]); break;
				case "quit": return;
				case "": break;
				default: System.out.println("unknown command: " + w[0]);
				}
			}
			if (host.activity.isFinishing()) System.out.println("the game has finished");
		}
	}

	/** Copies the files of one folder into another. */
	static void copy(File from, File to) throws IOException {
		// listFiles gives null when the folder is missing or is not a directory.
		File[] files = from.listFiles();
		if (files == null) return;
		to.mkdirs();
		for (File f : files) {
			Files.copy(f.toPath(), new File(to, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
	}

	static void look() {
		for (CCCanvas.Sprite s : Gbd.canvas.getSprites()) {
			System.out.printf("sprite %d at %.0f,%.0f layer %d alpha %.2f scale %.2f,%.2f%n", s.id, s.x, s.y,
					s.layer, s.a, s.scaleX, s.scaleY);
		}
		for (CCCanvas.Text t : Gbd.canvas.getTexts()) {
			System.out.printf("text \"%s\" at %.0f,%.0f alpha %.2f%n", t.text.replace("\n", " "), t.x, t.y, t.a);
		}
		System.out.println("texture " + Gbd.canvas.m_Texture);
		if (Gbd.canvas.m_Action != null) {
			// Progress is a fraction, so 0.5 prints as "fade FadeOutToBlack 50%".
			System.out.printf("fade %s %.0f%%%n", Gbd.canvas.m_Action, 100 * Gbd.canvas.getActionProgress());
		}
	}

	/**
	 * Each sprite a rectangle in a colour made from its id, with the id on it; texts in white on a
	 * dark outline; the fade darkens the whole frame.
	 */
	static void shot(File file) throws Exception {
		BufferedImage image = new BufferedImage(480, 800, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(new Color(40, 40, 60));
		g.fillRect(0, 0, 480, 800);
		g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 11));
		int size = CCCanvas.SPRITE_SIZE;
		for (CCCanvas.Sprite s : Gbd.canvas.getSprites()) {
			AffineTransform saved = g.getTransform();
			g.translate(s.x, s.y);
			g.rotate(Math.toRadians(s.rotation));
			g.scale(s.scaleX, s.scaleY);
			// Multiples of 0.618034 taken modulo 1 spread the hues: id 1 gives 0.618, id 2 gives
			// 0.236.
			Color c = Color.getHSBColor((s.id * 0.618034f) % 1, 0.55f, 0.85f);
			// Clamped so alpha stays in 0 to 255, for example a of 1.3 gives 255.
			int alpha = Math.round(255 * Math.max(0, Math.min(1, s.a)));
			g.setColor(new Color((int) (c.getRed() * s.r), (int) (c.getGreen() * s.g), (int) (c.getBlue() * s.b), alpha));
			g.fillRect(-size / 2, -size / 2, size, size);
			g.setColor(new Color(0, 0, 0, alpha));
			g.setStroke(new BasicStroke(1));
			g.drawRect(-size / 2, -size / 2, size - 1, size - 1);
			g.drawString(String.valueOf(s.id), -size / 2 + 3, 4);
			g.setTransform(saved);
		}
		g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 14));
		for (CCCanvas.Text t : Gbd.canvas.getTexts()) {
			int y = Math.round(t.y);
			// Each line of a text is centred on t.x, and lines sit 18 pixels apart.
			for (String part : t.text.split("\n")) {
				int x = Math.round(t.x) - g.getFontMetrics().stringWidth(part) / 2;
				g.setColor(Color.BLACK);
				g.drawString(part, x + 1, y + 1);
				g.setColor(Color.WHITE);
				g.drawString(part, x, y);
				y += 18;
			}
		}
		if (Gbd.canvas.m_Action != null) {
			float p = Gbd.canvas.getActionProgress();
			// A fade to black darkens by its progress and any other fade by what remains:
			// FadeOutToBlack at 0.25 gives alpha 64.
			float dark = Gbd.canvas.m_Action == CCActionType.FadeOutToBlack ? p : 1 - p;
			g.setColor(new Color(0, 0, 0, Math.round(255 * dark)));
			g.fillRect(0, 0, 480, 800);
		}
		g.dispose();
		ImageIO.write(image, "png", file);
	}
}
