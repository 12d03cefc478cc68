package unnamed;

import Container.GameMIDlet;

import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Full-screen Nokia canvas that draws every screen from the one `state` switch in paint. World
 * objects go through a camera whose point maps to screen (88, 79); 88 is half the 176-pixel width.
 */
public final class GameCanvas extends FullCanvas implements Runnable {
	private GameMIDlet midlet = null;
	private boolean running = false;

	/**
	 * Same size as the 176x208 screen. drawGameScene blits it first as the scene background.
	 */
	public Image backBuffer = Image.createImage(176, 208);

	public long frameTime = 0L;
	public long elapsedTime2 = 0L;
	public long pauseTime = 0L;
	public long frameCount = 0L;

	public Image[] images = new Image[80];
	public Image[] cellImages = new Image[49];

	public boolean upPressed = false;
	public boolean downPressed = false;
	public boolean leftPressed = false;
	public boolean rightPressed = false;
	public boolean firePressed = false;
	public boolean actionPressed = false;
	public boolean upTapped = false;
	public boolean downPressed2 = false;
	public boolean leftTapped = false;
	public boolean rightTapped = false;
	public boolean cancelPressed = false;
	public boolean rightSoftPressed = false;
	public boolean animationDone = false;

	public int state = -1;

	public int sceneIndex;
	public int actionTimer;
	public int duration;
	public static String hint;
	public int cursorIndex;
	public int cursorOffset;
	public Vector inventory = new Vector();
	public int rowCount;
	public int cameraX;
	public int cameraY;
	public int animStep;
	public int cursorX2;
	public int cursorY2;
	public int fontSize = 5;
	public int menuIndex;
	public int actionIndex;
	public int loadTotal;
	public static String loadingText;
	public int blinkFrame = 0;
	public int currentCount;
	public int hudY;
	public String message;
	public Actor player;
	public Actor enemy;
	public int bottomImageIndex;
	public Vector platforms = new Vector();
	public Vector enemies = new Vector();
	public Vector objects = new Vector();
	public Vector drawerItems = new Vector();
	public String dialogText;
	public static final String[] mainMenuItems = {"Новая игра", "Об игре",
			"Об авторах", "Выход"};

	public final void paint(Graphics g) {
		switch (state) {
			case -12:
				paintTitleFade(g);
				break;
			case -11:
				paintLogoFade(g);
				break;
			case 1:
			case 3:
			case 110:
				if (actionIndex == 0) {
					drawLoadingScreen(g);
				}

				g.setColor(117, 76, 35);
				g.fillRect(7, 166, 161, 37);
				g.setColor(140, 98, 56);
				g.fillRect(10, 169, 155, 31);
				g.setColor(198, 156, 109);
				// Multiplying before dividing keeps integer precision: actionIndex 3 of loadTotal
				// 10 gives 155*3/10 = 46 px. loadTotal must be nonzero.
				g.fillRect(10, 169, 155 * actionIndex / loadTotal, 31);
				Hud.setGraphics(g);
				Hud.setFont(0);
				Hud.drawString(loadingText, 88, 176, 3);
				// On the last step the background and empty bar frame are painted again after the
				// bar and text.
				if (actionIndex == loadTotal) {
					drawLoadingScreen(g);
				}
				break;
			case 2:
				drawInfoScreen(g);
				break;
			case 4:
			case 5:
			case 6:
			case 7:
			case 41:
			case 43:
			case 44:
			case 45:
			case 46:
			case 47:
			case 48:
			case 49:
				drawGameScene(g);
				break;
			case 8:
				drawFall(g);
				break;
			case 9:
				drawHelpScreen(g);
				break;
			case 10:
				drawMenu(g);
				break;
			case 11:
				drawIntro(g);
				break;
			case 21:
				drawLevelSelect(g);
				break;
			case 421:
				drawWin(g);
				break;
			case 422:
				drawCrash(g);
				break;
			default:
				break;
		}
	}

	/**
	 * Each direction sets a held flag, cleared on release, and a tapped flag, which stays set
	 * until resetKeys. Game actions 1, 6, 2, 5 and 8 are Canvas UP, DOWN, LEFT, RIGHT and FIRE.
	 * Key code 48 is the '0' key; -6 and -7 are the Nokia left and right soft keys.
	 */
	public final void keyPressed(int i) {
		if (getGameAction(i) == 1) {
			upPressed = true;
			upTapped = true;
			animationDone = true;
		}

		if (getGameAction(i) == 6) {
			downPressed = true;
			downPressed2 = true;
			animationDone = true;
		}

		if (getGameAction(i) == 2) {
			leftPressed = true;
			leftTapped = true;
			animationDone = true;
		}

		if (getGameAction(i) == 5) {
			rightPressed = true;
			rightTapped = true;
			animationDone = true;
		}

		if (getGameAction(i) == 8) {
			firePressed = true;
			animationDone = true;
		}

		if (i == 48) {
			actionPressed = true;
			animationDone = true;
		}

		if (i == -6) {
			cancelPressed = true;
		}

		if (i == -7) {
			rightSoftPressed = true;
		}

	}

	/**
	 * Only the held flags are cleared here. Releasing fire leaves animationDone as it is.
	 */
	public final void keyReleased(int i) {
		if (getGameAction(i) == 1) {
			upPressed = false;
			animationDone = false;
		}

		if (getGameAction(i) == 6) {
			downPressed = false;
			animationDone = false;
		}

		if (getGameAction(i) == 2) {
			leftPressed = false;
			animationDone = false;
		}

		if (getGameAction(i) == 5) {
			rightPressed = false;
			animationDone = false;
		}

		if (getGameAction(i) == 8) {
			firePressed = false;
		}

	}

	public final void resetKeys() {
		upTapped = false;
		downPressed2 = false;
		leftTapped = false;
		rightTapped = false;
		cancelPressed = false;
		rightSoftPressed = false;
		actionPressed = false;
		animationDone = false;
		firePressed = false;
	}

	public final void drawInfoScreen(Graphics g) {
		g.setClip(0, 0, 176, 208);
		g.drawImage(images[1], 0, 0, 0);
		g.setClip(83, 176, 88, 24);
		g.drawImage(images[3], 0, 176, 0);
		g.setColor(50, 50, 50);
		g.drawRect(83, 176, 87, 23);
		g.drawRect(84, 177, 85, 21);
		g.drawRect(85, 178, 83, 19);
		// The same 20-wide image is clipped to 10 px twice. Its left half bobs above the label,
		// its right half below, both moving with blinkFrame/2.
		g.setClip(124, 172 - blinkFrame / 2, 10, 10);
		g.drawImage(images[2], 124, 172 - blinkFrame / 2, 20);
		g.setClip(124, 194 + blinkFrame / 2, 10, 10);
		g.drawImage(images[2], 114, 194 + blinkFrame / 2, 20);
		Hud.setFont(1);
		Hud.setGraphics(g);
		Hud.drawString(mainMenuItems[menuIndex], 127, 180, 33);
	}

	public final void drawLoadingScreen(Graphics g) {
		g.setClip(0, 0, 176, 208);
		g.drawImage(images[0], 0, 0, 0);
		g.setColor(117, 76, 35);
		g.fillRect(7, 166, 161, 37);
		g.setColor(140, 98, 56);
		g.fillRect(10, 169, 155, 31);
	}

	public final void drawGameScene(Graphics g) {
		g.setClip(0, 0, 176, 208);
		g.drawImage(backBuffer, 0, 0, 20);

		int i;
		Enemy enemyItem;
		// Layer order is enemies, props, decorations, then the actor sprites and HUD, so later
		// layers cover earlier ones. imageIndex 0 means nothing to draw.
		for (i = 0; i < enemies.size(); ++i) {
			if ((enemyItem = (Enemy) enemies.elementAt(i)).imageIndex != 0 && enemyItem.visible) {
				g.setClip(enemyItem.x - cameraX + 88,
						enemyItem.y - cameraY + 79, enemyItem.width, enemyItem.height);
				g.drawImage(images[enemyItem.imageIndex],
						enemyItem.x - cameraX + 88,
						enemyItem.y - cameraY + 79, 20);
			}
		}

		Prop prop;
		for (i = 0; i < objects.size(); ++i) {
			if ((prop = (Prop) objects.elementAt(i)).imageIndex != 0 && prop.visible) {
				g.setClip(prop.x - cameraX + 88, prop.y - cameraY + 79,
						prop.width, prop.height);
				g.drawImage(images[prop.imageIndex], prop.x - cameraX + 88,
						prop.y - cameraY + 79, 20);
			}
		}

		Effect effect;
		for (i = 0; i < drawerItems.size(); ++i) {
			if ((effect = (Decoration) drawerItems.elementAt(i)).imageIndex != 0) {
				g.setClip(effect.x - cameraX + 88,
						effect.y - cameraY + 79, effect.width, effect.height);
				g.drawImage(images[effect.imageIndex],
						effect.x - cameraX + 88,
						effect.y - cameraY + 79, 20);
			}
		}

		drawEnemySprite(g);
		drawPlayerSprite(g);
		drawHud(g);
		// The selector cursor only appears in states 4, 6, 47 and 48.
		if (state == 4 || state == 6 || state == 47 || state == 48) {
			drawSelector(g);
		}

		switch (state) {
			case 7:
				g.setClip(15, 15, 146, 178);
				g.setColor(50, 50, 50);

				// Seven 32-px rows (224 px) cover the 208-px screen; the clip keeps the tiling
				// inside the panel.
				for (i = 0; i < 7; ++i) {
					g.drawImage(images[4], 0, 32 * i, 0);
				}

				g.drawRect(15, 15, 145, 177);
				g.setColor(150, 200, 155);
				// Matches the text row at 52 + 20*menuIndex, shifted 1 px down.
				g.fillRect(22, 52 + 20 * menuIndex + 1, 132, 16);
				Hud.setFont(1);
				Hud.setGraphics(g);

				for (i = 0; i < pauseMenuItems.length; ++i) {
					Hud.drawString(pauseMenuItems[i], 88, 52 + 20 * i, 17);
				}

				drawBackButton(g, 193);
				break;
			case 43:
				g.setClip(15, 15, 146, 128);
				g.setColor(50, 50, 50);

				for (i = 0; i < 7; ++i) {
					g.drawImage(images[4], 0, 32 * i, 0);
				}

				g.drawRect(15, 15, 145, 127);
				Hud.setFont(1);
				Hud.setGraphics(g);
				Hud.drawWrapped(dialogText, 20, 17, true);
				drawBackButton(g, 143);
				break;
			case 44:
				g.setClip(15, 15, 146, 178);
				g.setColor(50, 50, 50);

				for (i = 0; i < 7; ++i) {
					g.drawImage(images[4], 0, 32 * i, 0);
				}

				g.drawRect(15, 15, 145, 177);
				Hud.setFont(1);
				Hud.setGraphics(g);
				Hud.drawWrapped(dialogText, 20, 17, true);
				drawBackButton(g, 193);
		}

	}

	public final void drawSelector(Graphics g) {
		g.setClip(cursorX2, cursorY2, 12, 12);
		// A 12x12 cell chosen from a strip. With fontSize 5 the strip is shifted 60 px left.
		g.drawImage(images[6], cursorX2 - 12 * fontSize, cursorY2, 20);
	}

	public final void drawHud(Graphics g) {
		g.setClip(0, 158, 176, 50);
		g.setColor(0, 0, 0);
		g.fillRect(0, 158, 177, 50);
		if (state == 45 || state == 46) {
			// Fills as actionTimer counts down: duration 50, actionTimer 20 gives 77*30/50 = 46
			// px. duration must be nonzero.
			g.setClip(43, 163, 77 * (duration - actionTimer) / duration, 14);
			g.drawImage(images[9], 43, 163, 20);
		}

		g.setClip(0, 158, 176, 50);
		g.drawImage(images[7], 0, 158, 0);
		if (state != 5 || state != 421) {
			Hud.setFont(0);
			Hud.setGraphics(g);
			Hud.drawString(message, 149, 163, 17);
		}

		Hud.setFont(0);
		Hud.setGraphics(g);
		Hud.drawString("" + currentCount + "/" + hudY, 149, 185, 17);

		// Only four slots are shown, from cursorOffset on, 19 px apart. Unowned slots still take
		// their position, so they leave gaps.
		for (int i = 0; i < inventory.size(); ++i) {
			InventorySlot slot;
			if ((slot = (InventorySlot) inventory.elementAt(i)).owned) {
				if (i - cursorOffset >= 0 && i - cursorOffset < 4) {
					g.drawImage(this.images[slot.imageIndex],
							43 + (i - cursorOffset) * 19, 183, 20);
				}
			}
		}

		g.setClip(0, 158, 176, 50);
		if (state == 5) {
			g.drawImage(images[8], 43 + cursorIndex * 19, 183, 20);
		}

		g.setClip(0, 158, 100, 50);
		g.drawImage(images[bottomImageIndex], 0, 158, 20);
		Hud.setGraphics(g);
		Hud.setFont(0);
		if (state == 5) {
			// cursorIndex is relative to the visible window. The selected entry is cursorIndex +
			// cursorOffset, which must be within inventory.
			InventorySlot slot = (InventorySlot) inventory.elementAt(cursorIndex
					+ cursorOffset);
			Hud.drawString(slot.name, 80, 163, 17);
			// Painting state 5 also updates sceneIndex to the selected slot's image.
			sceneIndex = slot.imageIndex;
			g.setClip(15, 15, 146, 128);
			g.setColor(50, 50, 50);

			for (int i = 0; i < 7; ++i) {
				g.drawImage(images[4], 0, 32 * i, 0);
			}

			g.drawRect(15, 15, 145, 127);
			Hud.setFont(1);
			Hud.drawWrapped(slot.description, 20, 17, true);
			drawBackButton(g, 143);
		} else {
			Hud.drawString(hint, 80, 163, 17);
		}

	}

	public final void drawPlayerSprite(Graphics g) {
		// x is the sprite's horizontal centre and y its bottom. A sprite whose left edge is at or
		// past 176, or whose right edge is at or before 0, is skipped. Climbing is drawn
		// separately, and only while active.
		if (player.climbing || player.x - player.width
				/ 2 - cameraX + 88 >= 176 || player.x + player.width
				/ 2 - cameraX + 88 <= 0) {
			if (player.active && player.climbing) {
				drawSpriteOnLane(g);
			}
		} else {
			g.setClip(player.x - player.width
					/ 2 - cameraX + 88,
					player.y - player.height - cameraY + 79,
					player.width, player.height);
			switch (player.action) {
				case -2:
					// Frame strips are drawn shifted left by width * (frame / N) inside a
					// one-frame clip. Width 20, frame 7, N 6 gives frame 1, a 20-px shift. N
					// differs per action: 6, 3 or 4.
					g.drawImage(cellImages[3], player.x - player.width
							/ 2 - cameraX + 88 - player.width * (player.frame
							/ 6),
							player.y - player.height - cameraY + 79, 20);
					break;
				case -1:
				default:
					break;
				case 0:
					if (player.carrying) {
						g.drawImage(cellImages[5], player.x - player.width
										/ 2 - cameraX + 88,
								player.y - player.height - cameraY + 79, 20);
					} else {
						g.drawImage(cellImages[4], player.x - player.width
										/ 2 - cameraX + 88,
								player.y - player.height - cameraY + 79, 20);
					}
					break;
				case 1:
					if (player.carrying) {
						g.drawImage(cellImages[1], player.x - player.width
								/ 2 - cameraX + 88 - player.width * (player.frame
								/ 3), player.y - player.height - cameraY + 79, 20);
					} else {
						g.drawImage(cellImages[0], player.x - player.width
								/ 2 - cameraX + 88 - player.width * (player.frame
								/ 3), player.y - player.height - cameraY + 79, 20);
					}
					break;
				case 2:
					g.drawImage(cellImages[2], player.x - player.width
							/ 2 - cameraX + 88 - player.width * (player.frame
							/ 6), player.y - player.height - cameraY + 79, 20);
					break;
				case 3:
					g.drawImage(cellImages[6], player.x - player.width
							/ 2 - cameraX + 88 - player.width * (player.frame
							/ 6), player.y - player.height - cameraY + 79, 20);
					break;
				case 4:
					g.drawImage(cellImages[48], player.x - player.width
							/ 2 - cameraX + 88 - player.width * (player.frame
							/ 4), player.y - player.height - cameraY + 79, 20);
			}

		}
	}

	public final void drawEnemySprite(Graphics g) {
		if (enemy.climbing || enemy.x - enemy.width
				/ 2 - cameraX + 88 >= 176 || enemy.x + enemy.width
				/ 2 - cameraX + 88 <= 0) {
			// Unlike the player, an active enemy goes to drawEnemy whenever it is climbing or off
			// screen.
			if (enemy.active) {
				drawEnemy(g);
			}
		} else {
			g.setClip(enemy.x - enemy.width
					/ 2 - cameraX + 88,
					enemy.y - enemy.height - cameraY + 79,
					enemy.width, enemy.height);
			switch (enemy.action) {
				case -2:
					g.drawImage(cellImages[10], enemy.x - enemy.width
							/ 2 - cameraX + 88 - enemy.width * (enemy.frame
							/ 6),
							enemy.y - enemy.height - cameraY + 79, 20);
					break;
				case -1:
				default:
					break;
				case 0:
					if (enemy.carrying) {
						g.drawImage(cellImages[12], enemy.x - enemy.width
										/ 2 - cameraX + 88 - enemy.frame
										/ 3 * enemy.width,
								enemy.y - enemy.height - cameraY + 79, 20);
					} else {
						g.drawImage(cellImages[11], enemy.x - enemy.width
										/ 2 - cameraX + 88 - enemy.frame
										/ 3 * enemy.width,
								enemy.y - enemy.height - cameraY + 79, 20);
					}
					break;
				case 1:
					if (enemy.carrying) {
						g.drawImage(cellImages[8], enemy.x - enemy.width
								/ 2 - cameraX + 88 - enemy.width * (enemy.frame
								/ 3), enemy.y - enemy.height - cameraY + 79, 20);
					} else {
						g.drawImage(cellImages[7], enemy.x - enemy.width
								/ 2 - cameraX + 88 - enemy.width * (enemy.frame
								/ 3), enemy.y - enemy.height - cameraY + 79, 20);
					}
					break;
				case 2:
					g.drawImage(cellImages[9], enemy.x - enemy.width
							/ 2 - cameraX + 88 - enemy.width * (enemy.frame
							/ 6), enemy.y - enemy.height - cameraY + 79, 20);
					break;
				case 3:
					// This action uses a fixed 50-px frame centred on x instead of enemy.width.
					g.setClip(enemy.x - 25 - cameraX + 88,
							enemy.y - enemy.height - cameraY + 79, 50, enemy.height);
					g.drawImage(cellImages[41], enemy.x - 25
							- cameraX + 88 - 50 * (enemy.frame / 3),
							enemy.y - enemy.height - cameraY + 79, 20);
					break;
				case 4:
					g.drawImage(cellImages[42], enemy.x - enemy.width
							/ 2 - cameraX + 88 - enemy.width * (enemy.frame
							/ 4), enemy.y - enemy.height - cameraY + 79, 20);
			}

		}
	}

	public final void drawSpriteOnLane(Graphics g) {
		Platform platform = (Platform) platforms.elementAt(player.platformIndex);
		// each row is 120 pixels high, counted from the bottom
		int k = (rowCount - player.floor - 1) * 120;
		g.setClip(platform.x - cameraX + 88 - 20,
				k - cameraY + 79, 70, 120);
		if (platform.kind > 0) {
			// Two climbFrame steps share one image, from index 13 on. climbFrame is taken to start
			// at 1.
			if (player.climbDirection > 0) {
				g.drawImage(cellImages[13 + (player.climbFrame - 1) / 2],
						platform.x - cameraX + 88 - 20, k - cameraY + 79, 20);
			} else {
				// 8192 draws the sprite mirrored horizontally
				DirectGraphics dg = DirectUtils.getDirectGraphics(g);
				dg.drawImage(cellImages[13 + (player.climbFrame - 1) / 2],
						platform.x - cameraX + 88 - 20, k - cameraY + 79, 20, 8192);

			}
		} else if (player.climbFrame <= 4) {
			g.drawImage(cellImages[25 + (player.climbFrame - 1)],
					platform.x - cameraX + 88 + 19 - 20,
					k - cameraY + 79 + 21, 20);
		} else if (player.climbDirection > 0) {
			g.setClip(platform.x - cameraX + 88 + 19 - 20,
					k - 120 - cameraY + 79 + 21, 70, 120);
			g.drawImage(cellImages[25 + (player.climbFrame - 1)],
					platform.x - cameraX + 88 + 19 - 20,
					k - 120 - cameraY + 79 + 21, 20);
		} else if (player.climbDirection < 0) {
			g.setClip(platform.x - cameraX + 88 + 19 - 20,
					k + 120 - cameraY + 79 + 21, 70, 120);
			g.drawImage(cellImages[25 + (player.climbFrame - 1)],
					platform.x - cameraX + 88 + 19 - 20,
					k + 120 - cameraY + 79 + 21, 20);
		}

	}

}
