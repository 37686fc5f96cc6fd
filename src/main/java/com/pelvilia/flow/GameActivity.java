/*
 * Reads the pack's level file from the assets, parses every level and shows the chosen one in a
 * BoardView with a fixed palette. When the level is solved, it stores the next level through
 * GameSaver and replaces itself with a new GameActivity for that level.
 */
package com.pelvilia.flow;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.evlazo_viewed_me_on_fbook.R;

import java.io.IOException;
import java.util.List;
import java.util.Scanner;

// Plays level "pid" of pack "pack"; once solved, keeps and opens the next level.
public class GameActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final String pack = getIntent().getStringExtra("pack");
        final int pid = getIntent().getIntExtra("pid", 0);
        // The whole pack is read and parsed on each creation, and only one level is used.
        final List<Board> levels = Board.parse(readLevels(pack));
        // The level is shown 1-based, so pid 0 displays as 1.
        setTitle(pack + "  " + (pid + 1));

        // Colours are indexed by pair number, so a level may have at most ten pairs.
        int[] colors = { getResources().getColor(R.color.flow1), getResources().getColor(R.color.flow2),
                getResources().getColor(R.color.flow3), getResources().getColor(R.color.flow4),
                Color.MAGENTA, Color.CYAN, Color.YELLOW, 0xFF8D6E63, Color.WHITE, Color.GRAY };
        BoardView board = new BoardView(this, levels.get(pid), colors);
        board.setOnSolved(new Runnable() {
            public void run() {
                GameSaver saver = GameSaver.sharedInstance(getApplicationContext());
                saver.lastPackSelected = pack;
                // Wraps to the first level after the last one: with 30 levels, pid 29 gives 0.
                saver.lastLevelSlected = (pid + 1) % levels.size();
                saver.save();

                Intent intent = new Intent(GameActivity.this, GameActivity.class);
                intent.putExtra("pack", pack);
                intent.putExtra("pid", saver.lastLevelSlected);
                startActivity(intent);
                // Finishing keeps the back stack from growing by one activity per level.
                finish();
            }
        });
        setContentView(board);
    }

    private String readLevels(String pack) {
        try (Scanner scanner = new Scanner(getAssets().open("levels/" + pack + ".txt"), "UTF-8")) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // file. An empty file has no token, and next() then throws.
            return scanner.useDelimiter("\\A").next();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
