package unnamed;

import Container.GameMIDlet;

import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Full-screen 176 x 208 canvas holding the game state. The world is 700 px wide and rowCount rows
 * of 120 px tall; y grows downward, so row 0 is the bottom row.
 */
public final class GameCanvas extends FullCanvas implements Runnable {
    private GameMIDlet midlet = null;

    public Thread thread = null;

    private boolean running = false;

    /**
     * Same size as the 176 x 208 area every paint method clips to.
     */
    public Image backBuffer = Image.createImage(176, 208);

    public long elapsedTime = 0L;
    public long elapsedTime2 = 0L;

    public long pauseTime = 0L;

    public long frameCount = 0L;

    public Image[] images = new Image[80];

    public Image[] iconImages = new Image[49];

    public boolean firePressed = false;

    public boolean flagG = false;

    public boolean flagH = false;

    public boolean flagI = false;

    public boolean flagJ = false;

    public boolean cancelPressed = false;

    public boolean flagL = false;

    public int state = -1;

    public int actionTimer;

    public int duration;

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

    public int actionIndex;

    public int currentCount;

    public int hudY;

    public long lastTickTime;

    public long animTimer;

    public long lastSaveTime;

    public long lastMillis;

    // remaining time in seconds
    public long lastHintTime;

    public String message;

    public Actor player;

    public Actor enemy;

    public int bowlIndex;

    public int itemIndex;

    public int enemyIndex;

    public int dropCount;

    public int pickCount;

    public int holdTimer;

    public int bottomImageIndex;

    public Vector floorSegments = new Vector();

    public Vector platforms = new Vector();

    public Vector pickups = new Vector();

    public Vector hazards = new Vector();

    public Vector bowlItems = new Vector();

    public Vector enemies = new Vector();

    public Vector objects = new Vector();

    public Vector drawerItems = new Vector();

    public String dialogText;

    public short[] lightPixels = new short[6480];

    public short lightLevel = 15;

    public short[] fadePixels = new short[11312];

    public short fadeLevel = 15;

    public final void onHazardPressed() {
        Block hazard;

        // The cursor's world y (animStep) must lie strictly inside the player's row band. Rows are
        // 120 px tall and counted from the bottom, so with rowCount 3 and row 0 the band is
        // 240..360.
        if (this.animStep < (this.rowCount - this.player.row) * 120 && this.animStep > (this.rowCount - this.player.row - 1) * 120) {
            Actor actor = this.player;

            // 100 is the floorIndex animatePlatformBounce gives the player while it rides a
            // platform; no floor lookup or interaction happens then.
            if (actor.floorIndex != 100) {
                FloorSegment floorSegment = (FloorSegment) this.floorSegments.elementAt(actor.floorIndex);

                // The cursor's world x (offsetY) must also fall inside the player's floor segment.
                if (this.offsetY > floorSegment.start && this.offsetY < floorSegment.end) {
                    for (int i = 0; i < this.hazards.size(); i++) {
                        hazard = (Hazard) this.hazards.elementAt(i);

                        // fontSize changes on hover alone. Only a fire press acts, and then the
                        // first matching zone wins by returning.
                        if (hazard.floor == this.player.floorIndex && this.offsetY > hazard.left && this.offsetY < hazard.right && this.animStep > hazard.top && this.animStep < hazard.bottom) {
                            this.fontSize = 2;

                            // Clearing all four action flags first leaves exactly one of them set
                            // afterwards.
                            if (this.firePressed) {
                                Actor playerActor = this.player;
                                playerActor.walking = false;
                                playerActor.jumping = false;
                                playerActor.climbing = false;
                                playerActor.pickingUp = false;

                                if (hazard.climbable) {
                                    playerActor.canClimb = true;
                                } else {
                                    playerActor.canClimb = false;
                                }

                                // The player walks to the zone's midpoint.
                                playerActor.targetX = (hazard.left + hazard.right) / 2;
                                this.dialogText = hazard.label;
                                this.player.climbing = true;
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    public final void onSwitchPressed() {
        Prop prop;

        if (this.animStep < (this.rowCount - this.player.row) * 120 && this.animStep > (this.rowCount - this.player.row - 1) * 120) {
            Actor actor = this.player;

            if (actor.floorIndex != 100) {
                FloorSegment floorSegment = (FloorSegment) this.floorSegments.elementAt(actor.floorIndex);

                if (this.offsetY > floorSegment.start && this.offsetY < floorSegment.end) {
                    for (int i = 0; i < this.objects.size(); i++) {
                        prop = (Prop) this.objects.elementAt(i);

                        // Props already marked used are skipped.
                        if (prop.floor == this.player.floorIndex && !prop.used && this.offsetY > prop.left && this.offsetY < prop.right && this.animStep > prop.top && this.animStep < prop.bottom) {
                            this.fontSize = 0;

                            if (this.firePressed) {
                                Actor playerActor = this.player;
                                playerActor.walking = false;
                                playerActor.jumping = false;
                                playerActor.climbing = false;
                                playerActor.pickingUp = false;

                                if (prop.climbable) {
                                    playerActor.canClimb = true;
                                } else {
                                    playerActor.canClimb = false;
                                }

                                playerActor.targetX = (prop.left + prop.right) / 2;
                                playerActor.jumping = true;
                                this.actionTimer = prop.time;
                                this.duration = this.actionTimer;
                                this.itemIndex = i;
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    public final void onCoinPressed() {
        Block block;

        if (this.animStep < (this.rowCount - this.player.row) * 120 && this.animStep > (this.rowCount - this.player.row - 1) * 120) {
            Actor actor = this.player;

            if (actor.floorIndex != 100) {
                FloorSegment floorSegment = (FloorSegment) this.floorSegments.elementAt(actor.floorIndex);

                if (this.offsetY > floorSegment.start && this.offsetY < floorSegment.end) {
                    for (int i = 0; i < this.bowlItems.size(); i++) {
                        block = (Block) this.bowlItems.elementAt(i);

                        if (block.floor == this.player.floorIndex && this.offsetY > block.left && this.offsetY < block.right && this.animStep > block.top && this.animStep < block.bottom) {
                            this.fontSize = 0;

                            if (this.firePressed) {
                                Actor playerActor = this.player;
                                playerActor.walking = false;
                                playerActor.jumping = false;
                                playerActor.climbing = false;
                                playerActor.pickingUp = false;

                                if (block.climbable) {
                                    playerActor.canClimb = true;
                                } else {
                                    playerActor.canClimb = false;
                                }

                                playerActor.targetX = (block.left + block.right) / 2;
                                this.dialogText = block.label;
                                this.player.pickingUp = true;
                                this.bowlIndex = i;
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    public final void onEnemyPressed() {
        // Set before any test, so fontSize is 1 even when no enemy is under the cursor.
        this.fontSize = 1;
        Enemy enemy;

        if (this.animStep < (this.rowCount - this.player.row) * 120 && this.animStep > (this.rowCount - this.player.row - 1) * 120) {
            Actor actor = this.player;

            if (actor.floorIndex != 100) {
                FloorSegment floorSegment = (FloorSegment) this.floorSegments.elementAt(actor.floorIndex);

                if (this.offsetY > floorSegment.start && this.offsetY < floorSegment.end) {
                    for (int i = 0; i < this.enemies.size(); i++) {
                        enemy = (Enemy) this.enemies.elementAt(i);

                        if (enemy.floor == this.player.floorIndex && this.offsetY > enemy.left && this.offsetY < enemy.right && this.animStep > enemy.top && this.animStep < enemy.bottom) {
                            hint = enemy.hintText;

                            if (this.firePressed) {
                                Actor playerActor = this.player;
                                playerActor.walking = false;
                                playerActor.jumping = false;
                                playerActor.climbing = false;
                                playerActor.pickingUp = false;

                                if (enemy.climbable) {
                                    playerActor.canClimb = true;
                                } else {
                                    playerActor.canClimb = false;
                                }

                                playerActor.targetX = (enemy.left + enemy.right) / 2;
                                this.state = 4;
                                this.player.walking = true;
                                this.actionTimer = enemy.time;
                                this.duration = this.actionTimer;
                                this.itemIndex = i;
                                // Only this handler clears firePressed, and it also switches state
                                // to 4.
                                this.firePressed = false;
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    public final void animatePlatformBounce(Actor actor) {
        // platformIndex must be a valid index set by the caller, which also resets counter to 0.
        Platform platform = (Platform) this.platforms.elementAt(actor.platformIndex);

        // A positive kind is crossed sideways. The actor stays within 20 px of the platform ends
        // for 13 calls (counter 1..13), then lands 20 px past the end it was heading to.
        if (platform.kind > 0) {
            if (actor.x > platform.left - 20 && actor.x < platform.right + 20) {
                if (actor == this.player) {
                    // 100 marks the player and 101 any other actor as in transit.
                    actor.floorIndex = 100;
                } else {
                    actor.floorIndex = 101;
                }

                actor.busy = true;
                ++actor.counter;

                if (actor.counter > 12) {
                    actor.active = false;
                    actor.busy = false;
                    actor.frame = 0;

                    if (actor.direction > 0) {
                        actor.floorIndex = platform.toFloor;
                        actor.x = platform.right + 20;
                        actor.targetX = platform.right + 20;
                    } else {
                        actor.floorIndex = platform.fromFloor;
                        actor.x = platform.left - 20;
                        actor.targetX = platform.left - 20;
                    }
                }
            }
        } else if (actor.x == actor.targetX) {
            // Other kinds move vertically. The actor rises 2 px per call to the raised line 25 px
            // above its row base, waits 9 calls, then switches floors.
            if (actor.y > (this.rowCount - actor.row) * 120 - 25) {
                actor.y -= 2;
                actor.pose = -2;
            } else {
                if (actor == this.player) {
                    actor.floorIndex = 100;
                } else {
                    actor.floorIndex = 101;
                }

                actor.busy = true;
                ++actor.counter;

                if (actor.counter > 8) {
                    actor.active = false;
                    actor.busy = false;

                    if (actor.direction > 0) {
                        actor.floorIndex = platform.toFloor;
                    } else {
                        actor.floorIndex = platform.fromFloor;
                    }

                    actor.frame = 0;
                    // Three floors share a row, e.g. floorIndex 7 gives row 2 and y = (rowCount -
                    // 2) * 120 - 25.
                    actor.row = actor.floorIndex / 3;
                    actor.y = (this.rowCount - actor.row) * 120 - 25;
                }
            }
        }
    }

    public final void settlePlayer() {
        // The player rises 2 px per call to the raised line, then is marked busy.
        if (this.player.x == this.player.targetX) {
            if (this.player.y > (this.rowCount - this.player.row) * 120 - 25) {
                this.player.y -= 2;
                this.player.pose = -2;
            } else {
                this.player.busy = true;
            }
        }
    }

    public final void moveTowardTarget(Actor actor) {
        actor.pose = 0;

        // 15 px above the row base is the standing line. An actor above it drops 1 px per call and
        // cannot walk until it lands.
        if (actor.y < (this.rowCount - actor.row) * 120 - 15) {
            ++actor.y;
            actor.pose = 2;
            ++actor.frame;

            if (actor.frame >= 12) {
                actor.frame = 0;
            }
        } else {
            // Snapping to the line also undoes the 10 px lift used while climbing or riding.
            actor.y = (this.rowCount - actor.row) * 120 - 15;

            if (actor.x < actor.targetX) {
                actor.x += actor.speed;
                actor.facingRight = true;
                actor.pose = 1;
                ++actor.frame;

                if (actor.frame >= 12) {
                    actor.frame = 0;
                }
            } else if (actor.x > actor.targetX) {
                actor.x -= actor.speed;
                actor.facingRight = false;
                actor.pose = 1;
                ++actor.frame;

                if (actor.frame >= 12) {
                    actor.frame = 0;
                }
            }
        }
    }

    public final void runScript() {
        this.enemy.pickingUp = false;
        // pickups is a looping script for enemy. dropCount picks the step and pickCount counts the
        // calls spent at its x. The list must not be empty.
        Pickup pickup = (Pickup) this.pickups.elementAt(this.dropCount);
        this.bottomImageIndex = pickup.imageIndex;

        // A step ends once pickCount reaches its count; the next call starts the following step.
        if (this.pickCount == pickup.count) {
            ++this.dropCount;
            this.pickCount = 0;
        } else {
            this.enemy.targetX = pickup.x;

            if (this.enemy.x == this.enemy.targetX) {
                ++this.pickCount;

                if (pickup.kind == 1) {
                    for (int i = 0; i < this.platforms.size(); i++) {
                        Platform platform = (Platform) this.platforms.elementAt(i);

                        // Only an active vertical platform (kind < 0) whose centre is within 2 px
                        // of enemy is boarded. Boarding goes upward from fromFloor and downward
                        // from toFloor.
                        if ((this.enemy.floorIndex == platform.fromFloor || this.enemy.floorIndex == platform.toFloor) && platform.active && platform.kind < 0 && this.enemy.x < (platform.left + platform.right) / 2 + 2 && this.enemy.x > (platform.left + platform.right) / 2 - 2) {
                            this.enemy.active = true;
                            this.enemy.platformIndex = i;
                            this.enemy.counter = 0;

                            if (this.enemy.floorIndex == platform.fromFloor) {
                                this.enemy.direction = 1;
                            } else {
                                this.enemy.direction = -1;
                            }
                        }
                    }
                }

                if (pickup.kind == 2) {
                    for (int i = 0; i < this.drawerItems.size(); i++) {
                        Block effect = (Effect) this.drawerItems.elementAt(i);

                        if (this.enemy.floorIndex == effect.floor) {
                            if (this.enemy.x <= effect.right && this.enemy.x >= effect.left) {
                                this.enemy.pickingUp = true;

                                if (effect.climbable) {
                                    if (this.enemy.y > (this.rowCount - this.enemy.row) * 120 - 25) {
                                        --this.enemy.y;
                                        this.enemy.pose = -2;
                                        ++this.enemy.frame;

                                        if (this.enemy.frame >= 12) {
                                            this.enemy.frame = 0;
                                        }
                                    } else {
                                        this.enemy.pose = 4;
                                        ++this.enemy.frame;

                                        if (this.enemy.frame >= 8) {
                                            this.enemy.frame = 0;
                                        }
                                    }
                                } else {
                                    this.enemy.pose = 4;
                                    ++this.enemy.frame;

                                    if (this.enemy.frame >= 8) {
                                        this.enemy.frame = 0;
                                    }
                                }
                            }

                            // On the 24th call at this step, standing inside an armed enemy's zone
                            // triggers it. It also sets pickCount to count - 1, so one more
                            // arrival call ends the step.
                            if (this.pickCount == 24) {
                                for (int j = 0; j < this.enemies.size(); j++) {
                                    Enemy enemy2 = (Enemy) this.enemies.elementAt(j);

                                    if (enemy2.armed && this.enemy.x < enemy2.right && this.enemy.x > enemy2.left) {
                                        this.pickCount = pickup.count - 1;
                                        enemy2.triggered = true;
                                    }
                                }
                            }
                        }
                    }
                }

                if (pickup.kind == 0) {
                    ++this.enemy.frame;

                    if (this.enemy.frame >= 6) {
                        this.enemy.frame = 0;
                    }
                }
            }

            for (int i = 0; i < this.platforms.size(); i++) {
                Platform platform = (Platform) this.platforms.elementAt(i);

                // Sideways platforms (kind > 0) are boarded from within 20 px of either end,
                // heading the way targetX lies.
                if ((this.enemy.floorIndex == platform.fromFloor || this.enemy.floorIndex == platform.toFloor) && platform.active && platform.kind > 0 && this.enemy.x > platform.left - 20 && this.enemy.x < platform.right + 20) {
                    this.enemy.active = true;
                    this.enemy.platformIndex = i;
                    this.enemy.counter = 0;

                    if (this.enemy.targetX > this.enemy.x) {
                        this.enemy.direction = 1;
                    } else {
                        this.enemy.direction = -1;
                    }
                }
            }

            for (int i = 0; i < this.enemies.size(); i++) {
                Enemy enemy2 = (Enemy) this.enemies.elementAt(i);
                Block zone = enemy2;

                // Only the middle half of a zone counts: left 100 and right 180 give 120 < x <
                // 160.
                if (enemy2.triggered && this.enemy.floorIndex == zone.floor && this.enemy.x < zone.right - (zone.right - zone.left) / 4 && this.enemy.x > zone.left + (zone.right - zone.left) / 4) {
                    this.enemy.walking = true;
                    this.holdTimer = 0;
                    // enemyIndex points into enemies here and into objects below. The walking or
                    // jumping flag tells which list it belongs to.
                    this.enemyIndex = i;
                    this.bottomImageIndex = 61;
                }
            }

            for (int i = 0; i < this.objects.size(); i++) {
                Prop prop = (Prop) this.objects.elementAt(i);
                Block zone = prop;

                if (prop.used && this.enemy.floorIndex == zone.floor && this.enemy.x < zone.right - (zone.right - zone.left) / 4 && this.enemy.x > zone.left + (zone.right - zone.left) / 4) {
                    this.enemy.jumping = true;
                    this.bottomImageIndex = 61;
                    this.holdTimer = 0;
                    this.enemyIndex = i;
                }
            }
        }

        // Wrapping right after the advance keeps the next elementAt(dropCount) in range.
        if (this.dropCount == this.pickups.size()) {
            this.dropCount = 0;
        }
    }

    public final void waitForRelease() {
        // One cycle is 15 frames, and four cycles (60 calls) end the hold.
        this.enemy.pose = 3;
        ++this.enemy.frame;

        if (this.enemy.frame == 15) {
            this.enemy.frame = 0;
            ++this.holdTimer;
        }

        if (this.holdTimer == 4) {
            this.enemy.walking = false;
            Block block = (Enemy) this.enemies.elementAt(this.enemyIndex);
            this.enemy.canClimb = block.climbable;
            this.holdTimer = 0;
            this.state = 47;
        }
    }

    public final void removeEnemy() {
        this.enemy.pose = 4;
        ++this.enemy.frame;
        ++this.holdTimer;

        if (this.enemy.frame >= 8) {
            this.enemy.frame = 0;
        }

        // Removal happens on the 48th call after holdTimer was last zeroed.
        if (this.holdTimer == 48) {
            Enemy enemy = (Enemy) this.enemies.elementAt(this.enemyIndex);
            enemy.triggered = false;
            // Removing shifts later elements down. Indices kept in itemIndex or enemyIndex that
            // lie past this one now refer to the next element.
            this.enemies.removeElement(enemy);
            this.state = 4;
            // isAllMatched compares this count with hudY.
            ++this.currentCount;
        }
    }

    public final void holdSwitchState() {
        this.enemy.pose = 3;
        ++this.enemy.frame;

        if (this.enemy.frame == 15) {
            this.enemy.frame = 0;
            ++this.holdTimer;
        }

        if (this.holdTimer == 4) {
            this.enemy.jumping = false;
            Block block = (Prop) this.objects.elementAt(this.enemyIndex);
            this.enemy.canClimb = block.climbable;
            this.state = 48;
        }
    }

    public final void removeSwitch() {
        this.enemy.pose = 4;
        ++this.enemy.frame;
        ++this.holdTimer;

        if (this.enemy.frame >= 8) {
            this.enemy.frame = 0;
        }

        if (this.holdTimer == 48) {
            Prop prop = (Prop) this.objects.elementAt(this.enemyIndex);
            prop.used = false;
            this.objects.removeElement(prop);
            this.state = 4;
            ++this.currentCount;
        }
    }

    /**
     * Call once per tick. The countdown follows wall-clock time, not the number of ticks.
     */
    public final void updateTimer() {
        if (this.lastSaveTime == 0L && this.lastMillis == 0L) {
            this.lastSaveTime = System.currentTimeMillis();
            this.lastMillis = System.currentTimeMillis();
        }

        // Each call refreshes whichever of the two stamps is older, so their absolute difference
        // is the time since the previous call. Both start at the same moment, so the first call
        // adds 0.
        if (this.lastSaveTime > this.lastMillis) {
            this.lastMillis = System.currentTimeMillis();
        } else {
            this.lastSaveTime = System.currentTimeMillis();
        }

        this.animTimer += Math.abs(this.lastMillis - this.lastSaveTime);
        // animTimer holds elapsed milliseconds. For example, lastTickTime 125 and animTimer 5400
        // give 125 - 5 = 120 seconds, shown below as "2:00"; 65 seconds shows as "1:05".
        this.lastHintTime = this.lastTickTime - this.animTimer / 1000L;
        // formatted as minutes:seconds
        this.message = "" + this.lastHintTime / 60L + ":";

        if (this.lastHintTime % 60L < 10L) {
            this.message = this.message + "0" + this.lastHintTime % 60L;
        } else {
            this.message = this.message + this.lastHintTime % 60L;
        }
    }

    public final void clampCursor() {
        // The view is 176 px wide (half 88) over a 700 px world, and 158 px tall (half 79) over
        // rowCount rows of 120 px. When the world is smaller than the view, the later clamp wins.
        if (this.cameraX + 88 > 700) {
            this.cameraX = 612;
        }

        if (this.cameraX - 88 < 0) {
            this.cameraX = 88;
        }

        if (this.cameraY + 79 > this.rowCount * 120) {
            this.cameraY = this.rowCount * 120 - 79;
        }

        if (this.cameraY - 79 < 0) {
            this.cameraY = 79;
        }

        // Converts screen cursor to world coordinates: cameraX 300 and cursorX2 10 give offsetY
        // 222.
        this.offsetY = this.cursorX2 + this.cameraX - 88;
        this.animStep = this.cursorY2 + this.cameraY - 79;
    }

    public final boolean trySnapToPlayer() {
        // This only applies when both actors share a floor and the player is not busy. The player
        // stops and turns to face enemy, and enemy heads to that side of the player, half the
        // player's width away.
        if (this.player.floorIndex == this.enemy.floorIndex && !this.player.busy) {
            this.player.targetX = this.player.x;

            if (this.enemy.x < this.player.x) {
                this.enemy.targetX = this.player.x - this.player.width / 2;
                this.player.facingRight = false;
            } else {
                this.enemy.targetX = this.player.x + this.player.width / 2;
                this.player.facingRight = true;
            }

            return true;
        }

        return false;
    }

    public final boolean isTimeUp() {
        if (this.lastHintTime <= 0L) {
            // The player is stopped where it stands once time runs out.
            this.player.targetX = this.player.x;
            return true;
        }

        return false;
    }

    public final boolean isAllMatched() {
        if (this.currentCount == this.hudY) {
            return true;
        }

        return false;
    }

    public final void waitForIdle() {
        if (this.player.x == this.player.targetX) {
            // A player that can climb first rises 2 px per call to the raised line; otherwise the
            // state changes as soon as it reaches targetX.
            if (this.player.y > (this.rowCount - this.player.row) * 120 - 25 && this.player.canClimb) {
                this.player.y -= 2;
                this.player.pose = -2;
            } else {
                this.state = 43;
            }
        }
    }

    public final void waitForWalk() {
        if (this.player.x == this.player.targetX) {
            if (this.player.y > (this.rowCount - this.player.row) * 120 - 25 && this.player.canClimb) {
                this.player.y -= 2;
                this.player.pose = -2;
            } else {
                this.state = 44;
            }
        }
    }

    public final void waitForClimb() {
        if (this.player.x == this.player.targetX) {
            if (this.player.y > (this.rowCount - this.player.row) * 120 - 25 && this.player.canClimb) {
                this.player.y -= 2;
                this.player.pose = -2;
            } else {
                this.player.pose = 3;
                this.state = 45;
            }
        }
    }

    public final void waitForFall() {
        if (this.player.x == this.player.targetX) {
            if (this.player.y > (this.rowCount - this.player.row) * 120 - 25 && this.player.canClimb) {
                this.player.y -= 2;
                this.player.pose = -2;
            } else {
                this.player.pose = 3;
                this.state = 46;
            }
        }
    }

    public final void paintLogoFade(Graphics g) {
        g.setClip(0, 0, 176, 208);
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, 176, 208);
        g.drawImage(this.images[6], 88, 104, 3);

        for (int i = 0; i < this.lightPixels.length; i++) {
            // Each pixel is ARGB 4444 black with lightLevel as the alpha nibble, e.g. level 6
            // gives 6 << 12 = 24576. 120 x 54 = 6480 pixels, matching the drawPixels size, centred
            // on the assumption that the image has that size.
            this.lightPixels[i] = (short) (this.lightLevel << 12);
        }

        DirectGraphics directGraphics = DirectUtils.getDirectGraphics(g);
        directGraphics.drawPixels(this.lightPixels, true, 0, 120, (176 - this.images[6].getWidth()) / 2, (208 - this.images[6].getHeight()) / 2, 120, 54, 0, 4444);

        // The level set here is used on the next frame. elapsedTime2 0..15 gives 15..0, 16..64
        // gives 0, and after 64 the level rises by 1 per step; it fits the 4-bit alpha only up to
        // elapsedTime2 79.
        if (this.elapsedTime2 < 16L) {
            this.lightLevel = (short) ((15 - (int) this.elapsedTime2) * 16 / 16);
        } else if (this.elapsedTime2 > 64L) {
            this.lightLevel = (short) (((int) this.elapsedTime2 - 64) * 16 / 16);
        } else {
            this.lightLevel = 0;
        }
    }

    public final void paintTitleFade(Graphics g) {
        g.setClip(0, 0, 176, 208);
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, 176, 208);
        g.drawImage(this.images[7], 88, 104, 3);

        for (int i = 0; i < this.fadePixels.length; i++) {
            // 112 x 101 = 11312 pixels, the size passed to drawPixels; the overlay sits 1 px lower
            // than centre.
            this.fadePixels[i] = (short) (this.fadeLevel << 12);
        }

        DirectGraphics directGraphics = DirectUtils.getDirectGraphics(g);
        directGraphics.drawPixels(this.fadePixels, true, 0, 112, (176 - this.images[7].getWidth()) / 2, (208 - this.images[7].getHeight()) / 2 + 1, 112, 101, 0, 4444);

        if (this.elapsedTime2 < 16L) {
            this.fadeLevel = (short) ((15 - (int) this.elapsedTime2) * 16 / 16);
        } else if (this.elapsedTime2 > 64L) {
            this.fadeLevel = (short) (((int) this.elapsedTime2 - 64) * 16 / 16);
        } else {
            this.fadeLevel = 0;
        }
    }

    /**
     * Returns four bytes, most significant first, or null if writing fails.
     */
    public final byte[] intToBytes(int value) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream daos = new DataOutputStream(baos);

            daos.writeInt(value);
            return baos.toByteArray();
        } catch (Exception ex) {
            System.out.println("records2Bytes: " + ex);
            return null;
        }
    }

    /**
     * Reads the first four bytes big-endian. With fewer bytes it returns 0, which cannot be told
     * apart from a stored 0.
     */
    public final int bytesToInt(byte[] bytes) {
        try {
            ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
            DataInputStream dais = new DataInputStream(bais);

            return dais.readInt();
        } catch (Exception ex) {
            System.out.println("recordsBytes2All: " + ex);
            return 0;
        }
    }
}
