package unnamed;

import Container.GameMIDlet;

import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;
import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameCanvas extends FullCanvas implements Runnable {
  private GameMIDlet midlet = null;
  private boolean running = false;
  public Image backBuffer = Image.createImage(176, 208);
  public long elapsedTime2 = 0L;
  public long pauseTime = 0L;
  public long frameCount = 0L;
  public Image[] backgroundImages = new Image[30];
  public Image[] images = new Image[80];
  public Image[] cellImages = new Image[49];
  public boolean upPressed = false;
  public boolean downPressed = false;
  public boolean leftPressed = false;
  public boolean rightPressed = false;
  public boolean firePressed = false;
  public boolean actionPressed = false;
  public boolean optionFlag = false;
  public boolean pendingFlag = false;
  public boolean toggleFlag = false;
  public boolean cancelPressed = false;
  public boolean holdFlag = false;
  public int state = -1;
  public int cursorX;
  public int cursorY;
  public static String hint;
  public int rowCount;
  public int cameraX;
  public int cameraY;
  public int offsetY;
  public int animStep;
  public int cursorX2;
  public int cursorY2;
  public int fontSize = 5;
  public int menuIndex;
  public int blinkFrame = 0;
  public Actor player;
  public Actor enemy;
  public int spriteFrame;
  public Vector floorSegments = new Vector();
  public Vector platforms = new Vector();
  public Vector buttons = new Vector();
  public Vector hazards = new Vector();
  public Vector bowlItems = new Vector();

  public final void drawEnemy(Graphics graphics) {
    Blank passage = (Blank)this.platforms.elementAt(this.enemy.passageIndex);
    // Row 0 is drawn lowest, because row i starts (rowCount - i - 1) * 120 px down.
    int rowTop = (this.rowCount - this.enemy.floor - 1) * 120;
    // World coordinates become screen coordinates by subtracting the camera and adding 88 and 79.
    // The camera therefore sits at the centre of the 176-px width and 79 px down. The clip is one
    // 70x120 tile shifted 20 px left.
    graphics.setClip(passage.left - this.cameraX + 88 - 20, rowTop - this.cameraY + 79, 70, 120);
    if(passage.kind > 0) {
      if(this.enemy.direction > 0) {
        // Passage frames map two to a cell: frames 1-2 use cell 19, frames 3-4 use cell 20.
        graphics.drawImage(this.cellImages[19 + (this.enemy.passageFrame - 1) / 2], passage.left - this.cameraX + 88 - 20, rowTop - this.cameraY + 79, 20);
        return;
      }

      // Mirrored frame when walking the other way
      DirectGraphics directGraphics;
      (directGraphics = DirectUtils.getDirectGraphics(graphics)).drawImage(this.cellImages[19 + (this.enemy.passageFrame - 1) / 2], passage.left - this.cameraX + 88 - 20, rowTop - this.cameraY + 79, 20, 8192);
    }
    else if(this.enemy.passageFrame <= 4) {
      // For kind <= 0, frame n uses cell 33 + n - 1, drawn 10 px right and 21 px down within the
      // tile.
      graphics.drawImage(this.cellImages[33 + (this.enemy.passageFrame - 1)], passage.left - this.cameraX + 88 + 10 - 20, rowTop - this.cameraY + 79 + 21, 20);
    }
    else if(this.enemy.direction > 0) {
      // After frame 4 the sprite moves a whole row: up for direction > 0, down for direction < 0.
      // Direction 0 draws nothing.
      graphics.setClip(passage.left - this.cameraX + 88 + 10 - 20, rowTop - 120 - this.cameraY + 79 + 21, 70, 120);
      graphics.drawImage(this.cellImages[33 + (this.enemy.passageFrame - 1)], passage.left - this.cameraX + 88 + 10 - 20, rowTop - 120 - this.cameraY + 79 + 21, 20);
    }
    else {
      if(this.enemy.direction < 0) {
        graphics.setClip(passage.left - this.cameraX + 88 + 10 - 20, rowTop + 120 - this.cameraY + 79 + 21, 70, 120);
        graphics.drawImage(this.cellImages[33 + (this.enemy.passageFrame - 1)], passage.left - this.cameraX + 88 + 10 - 20, rowTop + 120 - this.cameraY + 79 + 21, 20);
      }

    }
  }

  public final void drawWin(Graphics graphics) {
    graphics.setClip(0, 0, 176, 208);
    graphics.drawImage(this.backBuffer, 0, 0, 0);
    this.drawHud(graphics);
    if(this.enemy.x == this.enemy.targetX) {
      // Once the enemy reaches targetX, one 50-px-wide sprite is centred between enemy and player.
      // For example, x values of 300 and 340 give a world left edge of 295.
      graphics.setClip((this.enemy.x + this.player.x) / 2 - 25 - this.cameraX + 88, this.enemy.y - this.enemy.height - this.cameraY + 79, 50, this.enemy.height);
      // This is drawn as stored when the enemy is left of the player. Otherwise it is mirrored
      // with DirectGraphics flag 8192 (horizontal flip).
      if(this.enemy.x < this.player.x) {
        graphics.drawImage(this.cellImages[43 + this.spriteFrame / 2], (this.enemy.x + this.player.x) / 2 - 25 - this.cameraX + 88, this.enemy.y - this.enemy.height - this.cameraY + 79, 20);
      }
      else {
        DirectGraphics directGraphics;
        (directGraphics = DirectUtils.getDirectGraphics(graphics)).drawImage(this.cellImages[43 + this.spriteFrame / 2], (this.enemy.x + this.player.x) / 2 - 25 - this.cameraX + 88, this.enemy.y - this.enemy.height - this.cameraY + 79, 20, 8192);
      }

      graphics.setClip(15, 15, 146, 178);
      graphics.setColor(50, 50, 50);

      // Seven 32-px tiles (224 px) cover the full 208-px height, and the clip limits them to the
      // panel.
      for(int i = 0; i < 7; ++i) {
        graphics.drawImage(this.images[4], 0, 32 * i, 0);
      }

      // drawRect covers width + 1 pixels, so 145x177 outlines exactly the 146x178 clip area.
      graphics.drawRect(15, 15, 145, 177);
      Hud.setFontStyle(1);
      Hud.setGraphics(graphics);
      Hud.drawText(endingTexts[2], 44, 17, true);
      this.drawBackButton(graphics,193);
    }
    else {
      graphics.drawImage(this.backBuffer, 0, 0, 20);
      this.drawHud(graphics);
      this.drawPlayerSprite(graphics);
      this.drawEnemySprite(graphics);
    }
  }

  public final void drawCrash(Graphics graphics) {
    graphics.setClip(0, 0, 176, 208);
    graphics.drawImage(this.backBuffer, 0, 0, 0);
    this.drawEnemySprite(graphics);
    this.drawHud(graphics);
    graphics.setClip(this.player.x - 17 - this.cameraX + 88, this.player.y - 66 - this.cameraY + 79, 35, 66);
    // cellImages[47] is a strip of 35-px frames. The clip shows one frame, and the image is
    // shifted 35 * spriteFrame left to select it.
    graphics.drawImage(this.cellImages[47], this.player.x - 17 - this.cameraX + 88 - 35 * this.spriteFrame, this.player.y - 66 - this.cameraY + 79, 20);
    graphics.setClip(15, 15, 146, 178);
    graphics.setColor(50, 50, 50);

    for(int i = 0; i < 7; ++i) {
      graphics.drawImage(this.images[4], 0, 32 * i, 0);
    }

    graphics.drawRect(15, 15, 145, 177);
    Hud.setFontStyle(1);
    Hud.setGraphics(graphics);
    Hud.drawText(endingTexts[4], 44, 17, true);
    this.drawBackButton(graphics,193);
  }

  public final void drawFall(Graphics graphics) {
    graphics.setClip(0, 0, 176, 208);
    graphics.drawImage(this.backBuffer, 0, 0, 20);
    this.drawHud(graphics);
    this.drawEnemySprite(graphics);
    graphics.setClip(this.player.x - 20 - this.cameraX + 88, this.player.y - 66 - this.cameraY + 79, 40, 66);
    // This uses the same strip technique with 40-px frames, each held for 3 values of animFrame.
    graphics.drawImage(this.cellImages[46], this.player.x - 20 - this.cameraX + 88 - 40 * (this.player.animFrame / 3), this.player.y - 66 - this.cameraY + 79, 20);
    graphics.setClip(15, 15, 146, 178);
    graphics.setColor(50, 50, 50);

    for(int i = 0; i < 7; ++i) {
      graphics.drawImage(this.images[4], 0, 32 * i, 0);
    }

    graphics.drawRect(15, 15, 145, 177);
    Hud.setFontStyle(1);
    Hud.setGraphics(graphics);
    Hud.drawText(endingTexts[3], 44, 17, true);
    this.drawBackButton(graphics,193);
  }

  public final void drawBackButton(Graphics graphics,int y) {
    // The back icon is 11x12 with its bottom edge at y.
    graphics.setClip(16, y - 12, 11, 12);
    graphics.drawImage(this.images[5], 16, y - 12, 20);
  }

  public final void drawHelpScreen(Graphics graphics) {
    graphics.setClip(0, 0, 176, 208);
    graphics.drawImage(this.images[1], 0, 0, 0);
    graphics.setClip(15, 15, 146, 178);
    graphics.setColor(50, 50, 50);

    for(int i = 0; i < 7; ++i) {
      graphics.drawImage(this.images[3], 0, 32 * i, 0);
    }

    graphics.drawRect(15, 15, 145, 177);
    Hud.setFontStyle(1);
    Hud.setGraphics(graphics);
    Hud.setTextArea(15, 15, 145, 177);
    Hud.drawText("Поздравления.\n\nВы прошли все\nсценарии в борьбе\nпротив соседа.", 44, 20, true);
  }

  public final void drawLevelSelect(Graphics graphics) {
    graphics.setClip(0, 0, 176, 208);
    graphics.drawImage(this.images[0], 0, 0, 0);
    graphics.setClip(15, 15, 146, 178);
    graphics.setColor(50, 50, 50);

    for(int i = 0; i < 7; ++i) {
      graphics.drawImage(this.images[3], 0, 32 * i, 0);
    }

    graphics.drawRect(15, 15, 145, 177);
    graphics.drawRect(16, 16, 143, 175);
    Hud.setFontStyle(1);
    Hud.setGraphics(graphics);
    Hud.drawString("Выбор уровня:", 88, 26, 17);
    graphics.setColor(150, 200, 155);
    // The highlight bar follows menuIndex at 15 px per row, matching the labels.
    graphics.fillRect(22 ,52 + 15 * this.menuIndex + 1, 132, 16);

    // Unlocked levels by name, the rest as dashes
    for(int i = 0; i < this.cursorX; ++i) {
      // cursorX is how many entries are shown by name. It must not exceed the length of ordinals
      // or the 8 slots.
      Hud.drawString(ordinals[i], 88, 52 + 15 * i, 17);
    }

    for(int i = this.cursorX; i < 8; ++i) {
      Hud.drawString("---", 88, 52 + 15 * i, 17);
    }

    this.drawBackButton(graphics,193);
  }

  public final void drawMenu(Graphics graphics) {
    graphics.setClip(0, 0, 176, 208);
    graphics.drawImage(this.images[0], 0, 0, 0);
    graphics.setClip(15, 15, 146, 178);
    graphics.setColor(50, 50, 50);

    for(int i = 0; i < 7; ++i) {
      graphics.drawImage(this.images[3], 0, 32 * i, 0);
    }

    graphics.drawRect(15, 15, 145, 177);
    graphics.drawRect(16, 16, 143, 175);
    Hud.setFontStyle(1);
    Hud.setGraphics(graphics);

    for(int i = 0; i < credits.length; ++i) {
      Hud.drawString(credits[i],88, 15 + 20 * i + 15, 17);
    }

    this.drawBackButton(graphics,193);
  }

  public final void drawIntro(Graphics graphics) {
    graphics.setClip(0, 0, 176, 208);
    graphics.drawImage(this.images[0], 0, 0, 0);
    graphics.setClip(15, 15, 146, 178);
    graphics.setColor(50, 50, 50);

    for(int i = 0; i < 7; ++i) {
      graphics.drawImage(this.images[3], 0, 32 * i, 0);
    }

    graphics.drawRect(15, 15, 145, 177);
    graphics.drawRect(16, 16, 143, 175);
    Hud.setFontStyle(1);
    Hud.setGraphics(graphics);
    Hud.setTextArea(20, 20, 136, 168);
    // The text scrolls 148 px per page, and cursorY is the page, 0..2.
    Hud.drawText("Игра \"Достать Соседа\" создана по мотивам одноименной компьютерной игры. Вам предстоит вдоволь поиздеваться над вашим соседом, при этом не попадаясь ему на глаза.\nУПРАВЛЕНИЕ:\nвлево/вправо/вверх/вниз - перемещение курсора,\nправый софткей - выход в меню,\nлевый софткей - выбор предметов,\n0 - режим обзора\nПри наведении курсора на предмет, с которым можно взаимодействовать, курсор изменит свое изображение.\nУдачи в нелегком деле пакостника.", 5-148*this.cursorY, 17, true);
    // Scroll arrows: up unless on the first page, down unless on the last
    if(this.cursorY != 0) {
      // The arrow bobs by blinkFrame / 2 pixels and shows the first 10 px of images[2].
      graphics.setClip(83, 5 - this.blinkFrame / 2, 10, 10);
      graphics.drawImage(this.images[2], 83, 5 - this.blinkFrame / 2, 20);
    }

    if(this.cursorY != 2) {
      graphics.setClip(83, 193 + this.blinkFrame / 2, 10, 10);
      // The image is drawn 10 px left of the clip, so the clip shows its second 10-px frame.
      graphics.drawImage(this.images[2], 73, 193 + this.blinkFrame / 2, 20);
    }

    this.drawBackButton(graphics,193);
  }

  public final void drawWorld(Graphics graphics) {
    int i;
    // Only tiles that overlap the visible screen
    for(i = 0; i < this.rowCount; ++i) {
      for(int j = 0; j < 10; ++j) {
        // A column is drawn only if its 70-px span overlaps cameraX ± 88. The row test is widened
        // by a row on each side.
        if(j * 70 < this.cameraX + 88 && (j + 1) * 70 > this.cameraX - 88 && (i - 1) * 120 < this.cameraY + 79 && (i + 2) * 120 > this.cameraY - 79) {
          graphics.drawImage(this.backgroundImages[i * 10 + j], j * 70 - this.cameraX + 88, (this.rowCount - i - 1) * 120 - this.cameraY + 79, 20);
        }
      }
    }

    Block block;
    for(i = 0; i < this.hazards.size(); ++i) {
      // Entries with imageIndex 0 are skipped.
      if((block = (Block)this.hazards.elementAt(i)).imageIndex != 0) {
        graphics.drawImage(this.images[block.imageIndex], block.x - this.cameraX + 88, block.y - this.cameraY + 79, 20);
      }
    }

    // Bowl items are drawn after hazards, so they appear on top.
    for(i = 0; i < this.bowlItems.size(); ++i) {
      if((block = (Block)this.bowlItems.elementAt(i)).imageIndex != 0) {
        graphics.drawImage(this.images[block.imageIndex], block.x - this.cameraX + 88, block.y - this.cameraY + 79, 20);
      }
    }

  }

  // Play states move the cursor and scroll at the edges; state 41 scrolls the camera freely
  public final void handleKeys() {
    if(this.leftPressed) {
      if(this.state == 4 || this.state == 6 || this.state == 47 || this.state == 48) {
        // The cursor moves 7 px per frame and stays within 7..169 across and 7..151 down. Pushing
        // past an edge scrolls the camera 7 px instead.
        this.cursorX2 -= 7;
        if(this.cursorX2 <= 7) {
          this.cursorX2 = 7;
          this.cameraX -= 7;
        }
      }
      else if(this.state == 41) {
        // Free look moves only the camera, 20 px per frame, with no clamp here.
        this.cameraX -= 20;
      }
    }

    if(this.rightPressed) {
      if(this.state == 4 || this.state == 6 || this.state == 47 || this.state == 48) {
        this.cursorX2 += 7;
        if(this.cursorX2 >= 169) {
          this.cursorX2 = 169;
          this.cameraX += 7;
        }
      }
      else if(this.state == 41) {
        this.cameraX += 20;
      }
    }

    if(this.upPressed) {
      if(this.state == 4 || this.state == 6 || this.state == 47 || this.state == 48) {
        this.cursorY2 -= 7;
        if(this.cursorY2 <= 7) {
          this.cursorY2 = 7;
          this.cameraY -= 7;
        }
      }
      else if(this.state == 41) {
        this.cameraY -= 20;
      }
    }

    if(this.downPressed) {
      if(this.state == 4 || this.state == 6 || this.state == 47 || this.state == 48) {
        this.cursorY2 += 7;
        if(this.cursorY2 >= 151) {
          this.cursorY2 = 151;
          this.cameraY += 7;
        }
      }
      else if(this.state == 41) {
        this.cameraY += 20;
      }
    }

    if(this.actionPressed) {
      // Only state 4 enters free look; states 6, 47 and 48 ignore the action key.
      if(this.state == 4) {
        this.state = 41;
      }
      else if(this.state == 41) {
        this.state = 4;
      }
    }

  }

  // Picks the cursor image under the pointer and, on fire, sends the player there
  public final void handleTouch() {
    // fontSize picks the cursor image: 5 by default, 3 over floor or a passage, 4 over a button.
    // Later checks overwrite earlier ones, so a button wins over a passage and a passage wins over
    // the floor.
    this.fontSize = 5;
    hint = "";
    int i;
    // animStep and offsetY are used here as the pointer's world y and x. The player's floor is the
    // 120-px band from (rowCount - floor - 1) * 120 to (rowCount - floor) * 120; with rowCount 3
    // and floor 0 that is 240..360. Keeping cursorY2 below 158 leaves out the bottom 50-px strip
    // of the 208-px screen.
    if(this.cursorY2 < 158 && this.animStep < (this.rowCount - this.player.floor) * 120 && this.animStep > (this.rowCount - this.player.floor - 1) * 120) {
      FloorSegment segment;
      if(this.offsetY > (segment = (FloorSegment)this.floorSegments.elementAt(this.player.room)).left && this.offsetY < segment.right) {
        // Only the lowest 50 px of the band count as floor; with the numbers above that is
        // 311..359.
        if(this.animStep > (this.rowCount - this.player.floor) * 120 - 50) {
          this.fontSize = 3;
          if(this.firePressed) {
            this.player.targetX = this.offsetY;
            this.player.goingToPassage = false;
            this.player.goingToButton = false;
            this.player.usingItem = false;
            this.player.settingTrap = false;
            this.player.searching = false;
            this.player.interacting = false;
            this.player.idling = false;
            // The target is clamped half a 70-px tile inside the 700-px row of 10 tiles.
            if(this.player.targetX < 35) {
              this.player.targetX = 35;
            }

            if(this.player.targetX > 665) {
              this.player.targetX = 665;
            }
          }
        }

        for(i = 0; i < this.platforms.size(); ++i) {
          Blank passage;
          // Passages touching the player's room react 10 px beyond their edges. Kind > 0 passages
          // react anywhere in the band; the others react only above the floor strip.
          if((this.player.room == (passage = (Blank)this.platforms.elementAt(i)).fromRoom || this.player.room == passage.toRoom) && passage.enabled && this.offsetY > passage.left - 10 && this.offsetY < passage.right + 10 && (passage.kind > 0 || this.animStep < (this.rowCount - this.player.floor) * 120 - 50)) {
            this.fontSize = 3;
            if(this.firePressed) {
              this.player.goingToPassage = true;
              this.player.goingToButton = false;
              this.player.usingItem = false;
              this.player.settingTrap = false;
              this.player.searching = false;
              this.player.interacting = false;
              this.player.idling = false;
              this.player.targetX = (passage.left + passage.right) / 2;
              this.player.passageIndex = i;
              this.player.passageFrame = 0;
              // For kind > 0 the player walks toward the midpoint. Otherwise the sign depends on
              // which end the player stands at: +1 from fromRoom, -1 from toRoom.
              if(passage.kind > 0) {
                if(this.player.targetX > this.player.x) {
                  this.player.direction = 1;
                }
                else {
                  this.player.direction = -1;
                }
              }
              else if(this.player.room == passage.fromRoom) {
                this.player.direction = 1;
              }
              else {
                this.player.direction = -1;
              }
            }
          }
        }

        for(i = 0; i < this.buttons.size(); ++i) {
          Button button;
          if(this.player.room == (button = (Button)this.buttons.elementAt(i)).room && this.animStep < (this.rowCount - this.player.floor) * 120 - 50 && this.offsetY > button.left && this.offsetY < button.right) {
            this.fontSize = 4;
            if(this.firePressed) {
              this.player.goingToPassage = false;
              this.player.goingToButton = true;
              this.player.settingTrap = false;
              this.player.searching = false;
              this.player.interacting = false;
              this.player.idling = false;
              this.player.targetX = (button.left + button.right) / 2;
            }
          }
        }
      }
    }

  }
}
