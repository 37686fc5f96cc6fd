/*
 * Robolectric tests of the flow puzzle, where each letter pair must be joined by a path. The full
 * test drives GameActivity's board view with touch events on an 8 by 8 grid and checks that the
 * last joining stroke saves progress and starts the next level. The other tests call Board
 * directly: start and move build one path per pair, joined and solved report state, and parse
 * reads level text. A last test checks that PackActivity starts a pack from its first level.
 */
package com.pelvilia.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.evlazo_viewed_me_on_fbook.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FlowGameTest {

    /**
     * Touches the centre of a cell numbered row by row, using the width for both axes. For
     * example, cell 45 on a board 800 wide has side 100 and sits at row 5, column 5, so x = y =
     * 550.
     */
    private static void touch(View board, int action, int cell) {
        float side = board.getWidth() / 8f;
        board.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, (cell % 8 + 0.5f) * side, (cell / 8 + 0.5f) * side, 0));
    }

    @Test
    public void solvingALevelByTouchSavesAndOpensTheNextLevel() {
        StartScreen start = Robolectric.buildActivity(StartScreen.class).setup().get();
        Intent play = shadowOf(start).getNextStartedActivity(); // direct play: 8x8 level 0
        GameActivity game = Robolectric.buildActivity(GameActivity.class, play).setup().get();
        // The board is the single child of the content frame.
        View board = ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);

        // each pair's path: its start's row and column, then the moves
        String[] solution = { "00RRRRRRDDDDDDD", "07DDDDDDD", "45UUULLLLLDDDDDDR", "51UUURRRDDDR",
                "33LDD", "43DDRR", "61RDRRR" };
        for (int i = 0; i < solution.length; i++) {
            // The first two digits are row and column; for example, 45 gives 4 * 8 + 5 = 37.
            int cell = (solution[i].charAt(0) - '0') * 8 + solution[i].charAt(1) - '0';
            touch(board, MotionEvent.ACTION_DOWN, cell);
            for (char move : solution[i].substring(2).toCharArray()) {
                // R and L move one column, while D and U move one row, which is 8 cells.
                cell += move == 'R' ? 1 : move == 'L' ? -1 : move == 'D' ? 8 : -8;
                touch(board, MotionEvent.ACTION_MOVE, cell);
            }
            touch(board, MotionEvent.ACTION_UP, cell);
            // Only the final stroke completes the level and finishes the activity.
            assertEquals(i == solution.length - 1, game.isFinishing());
        }

        // Progress is saved: pack 8x8, with the next level index 1 in the GAME preferences.
        assertEquals("8x8", GameSaver.sharedInstance(game).lastPackSelected);
        assertEquals(1, game.getSharedPreferences("GAME", 0).getInt("LASTLEVEL", -1));
        Intent next = shadowOf(game).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("8x8", next.getStringExtra("pack"));
        assertEquals(1, next.getIntExtra("pid", -1));
    }

    @Test
    public void pathRules() {
        // A 4 by 4 grid numbered row by row: A is at 0 and 12, B at 3 and 15, so pair indexes
        // follow letter order.
        Board board = new Board(new String[] { "A..B", "....", "....", "A..B" });
        int a = 0, b = 1;

        board.start(0);
        board.move(1);
        board.move(2);
        board.move(6);
        board.move(2); // backing up shortens
        assertEquals(Arrays.asList(0, 1, 2), board.path(a));
        board.move(3); // B's end blocks
        assertEquals(Arrays.asList(0, 1, 2), board.path(a));
        board.start(3);
        board.move(4); // the next row's first cell is not beside
        assertEquals(Arrays.asList(3), board.path(b));

        board.start(15);
        board.move(11);
        board.move(7);
        board.move(6);
        board.move(2); // crossing A cuts it there
        // A is cut just before the crossed cell 2, and B keeps its whole path.
        assertEquals(Arrays.asList(0, 1), board.path(a));
        assertEquals(Arrays.asList(15, 11, 7, 6, 2), board.path(b));

        board.start(1); // going on from a path's cell
        board.move(5);
        assertEquals(Arrays.asList(0, 1, 5), board.path(a));

        board.start(0);
        board.move(4);
        board.move(8);
        board.move(12);
        board.move(13); // a joined path goes no further
        board.start(3);
        board.move(7);
        board.move(11);
        board.move(15);
        // Both paths end on their partner letters.
        assertTrue(board.joined(a) && board.joined(b));
        assertEquals(Arrays.asList(0, 4, 8, 12), board.path(a));
        assertFalse(board.solved()); // the middle is empty
    }

    @Test
    public void levelFileParsing() {
        // Levels are separated by blank lines, with CRLF or LF endings; extra blank lines add no
        // level.
        List<Board> levels = Board.parse("A.\r\n.A\r\n\r\n\r\nAB\nBA\n");
        assertEquals(2, levels.size());
        // n is the side length of the grid.
        assertEquals(2, levels.get(0).n);
        assertEquals(1, levels.get(0).pairs());
        // endAt gives the pair index at a cell, or -1 when the cell is empty.
        assertEquals(-1, levels.get(0).endAt(1));
        assertEquals(0, levels.get(0).endAt(3));
        Board second = levels.get(1);
        assertEquals(2, second.pairs());
        // In the second level, AB over BA, A sits at 0 and 3 and B at 1 and 2.
        assertEquals(Arrays.asList(0, 1, 1, 0),
                Arrays.asList(second.endAt(0), second.endAt(1), second.endAt(2), second.endAt(3)));
    }

    @Test
    public void packTapPlaysThatPackFromItsFirstLevel() {
        // A saved level 2 that the pack tap must ignore.
        GameSaver.sharedInstance(RuntimeEnvironment.getApplication()).lastLevelSlected = 2;
        PackActivity packs = Robolectric.buildActivity(PackActivity.class).setup().get();
        LinearLayout list = (LinearLayout) packs.findViewById(R.id.llPacks);
        assertEquals(2, list.getChildCount());
        Button pack = (Button) list.getChildAt(1);
        assertEquals("8x8", pack.getText().toString());
        assertEquals(packs.getResources().getColor(R.color.flow2), pack.getCurrentTextColor());

        pack.performClick();
        Intent play = shadowOf(packs).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("8x8", play.getStringExtra("pack"));
        // The tap starts at level 0 and saves it as the last level, replacing 2.
        assertEquals(0, play.getIntExtra("pid", -1));
        assertEquals("8x8", packs.getSharedPreferences("GAME", 0).getString("LASTPACK", null));
        assertEquals(0, packs.getSharedPreferences("GAME", 0).getInt("LASTLEVEL", -1));
    }
}
