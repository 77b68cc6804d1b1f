/*
 * Places obstacles on a running track and checks what each one does. JUnit builds a new instance
 * for every test, so the field initializers start a fresh seeded run through RunTest.run and take
 * the GameScreen at the bottom of the stack. meet() puts an obstacle of the given type 24 units
 * ahead of the player on the first ground segment at y 32, then runs frames until it is gone.
 * end() pops the minigame on top with a result, as a minigame does. The fields are read by
 * reflection through RunTest.field.
 */
package com.torvelor.onigiriescape.screen;

import static org.junit.Assert.*;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;
import com.torvelor.onigiriescape.Assets;
import com.torvelor.onigiriescape.GameDriver;
import com.torvelor.onigiriescape.core.GameState;
import com.torvelor.onigiriescape.entity.TrackSegment;
import com.torvelor.onigiriescape.entity.Player;
import com.torvelor.onigiriescape.entity.PooledSprite;
import com.torvelor.onigiriescape.screen2.BowlScreen;
import com.torvelor.onigiriescape.screen2.ChaseScreen;
import com.torvelor.onigiriescape.screen2.ColumnScreen;
import com.torvelor.onigiriescape.screen2.JumpScreen;
import com.torvelor.onigiriescape.screen2.BeamClashScreen;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Obstacles on the track: minigames won and lost, the boost, and the bag of obstacle types. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land")
public class ObstacleTest {
    GameDriver game = RunTest.run();
    GameScreen screen = (GameScreen) GameState.screenStack.screens.get(0);
    Player player;
    Array obstacles;

    Object field(String name) throws Exception {
        return RunTest.field(screen, name).get(screen);
    }

    /** Puts an obstacle of this type just ahead of the runner and runs until it is met. */
    Object meet(int type) throws Exception {
        player = (Player) field("player");
        obstacles = (Array) field("obstacles");
        PooledSprite obstacle = new PooledSprite();
        obstacle.type = type;
        obstacle.position.x = player.position.x + 24;
        obstacle.position.y = 32;
        obstacle.segment = ((TrackSegment[]) field("groundSegments"))[0];
        obstacle.animation = Assets.flyingKnifeAnimation;
        obstacles.add(obstacle);
        // Stops when the obstacle is used up, when the run leaves state 2, or after 40 frames of
        // 0.05 s (2 s in all).
        for (int i = 0; i < 40 && game.state() == 2 && obstacles.size > 0; i++) game.frames(0.05);
        return game.top();
    }

    void end(int result) {
        GameState.minigameResult = result;
        GameState.screenStack.pop(true);
        game.frames(0.1);
    }

    @Test
    public void eachObstacleOpensItsMinigameOrBoostsAndTheResultDecidesTheRun() throws Exception {
        Class<?>[] minigames = {ChaseScreen.class, BeamClashScreen.class, JumpScreen.class, BowlScreen.class};
        // Types 1 to 4 open the minigames in array order, and each one puts the game in state 4; a
        // win (result 1) returns to running state 2 with the obstacle removed.
        for (int type = 1; type <= 4; type++) {
            assertEquals(minigames[type - 1], meet(type).getClass());
            assertEquals(4, game.state());
            end(1);
            assertEquals(2, game.state());
            assertEquals(0, obstacles.size);
        }

        // Type 5 opens no screen: GameScreen stays on top and the player starts boosting.
        assertSame(screen, meet(5));
        assertTrue(player.boosting);
        assertEquals(0, obstacles.size);
        // At 60 steps a second, the boost is still on at step 590 (about 9.8 s) and off after step
        // 605 (about 10.1 s), so it lasts about ten seconds.
        for (int i = 0; i < 605; i++) {
            player.position.x = 100; // kept away from the pits
            screen.update(1 / 60f);
            if (i == 590) assertTrue(player.boosting);
        }
        assertFalse(player.boosting);

        // Type 6 opens the column minigame, and losing it (result 2) ends the run in state 3.
        assertEquals(ColumnScreen.class, meet(6).getClass());
        end(2);
        assertEquals(3, game.state());
    }

    @Test
    public void theObstacleBagHolds51TypesWithSixBoostsAndNineOfEachMinigame() throws Exception {
        player = (Player) field("player");
        obstacles = (Array) field("obstacles");
        // With spawnChance at 10 and the runner moved on to x 1000, a single frame places exactly
        // one obstacle.
        GameState.spawnChance = 10;
        player.position.x = player.previousPosition.x = 1000;
        game.frames(0.1);
        assertEquals(1, obstacles.size);
        // The chance that placed it starts over, so the next segments build it up again.
        assertEquals(0, GameState.spawnChance, 0);
        IntArray bag = (IntArray) field("obstacleTypeBag");
        int[] counts = new int[7];
        counts[((PooledSprite) obstacles.get(0)).type]++;
        for (int i = 0; i < bag.size; i++) counts[bag.items[i]]++;
        // The obstacle placed plus the bag's remaining entries make 51 (9 each of types 1 to 4 and
        // 6, plus 6 boosts), with no type 0.
        assertArrayEquals(new int[] {0, 9, 9, 9, 9, 6, 9}, counts);
    }
}
