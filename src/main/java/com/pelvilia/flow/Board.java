/*
 * Holds a square level, its pair ends and one path per pair. Touches drive start and move: start
 * picks or resets the active pair's path, and move extends it by one adjacent cell. Moving back
 * onto the active path trims it, and crossing another pair's path cuts that path short. joined and
 * solved read the paths that result.
 */
package com.pelvilia.flow;

import java.util.ArrayList;
import java.util.List;

// One level's rules: the pairs' ends and the paths drawn between them; a cell is row * n + column.
public class Board {

    public final int n;
    private final int[] end;
    private final List<List<Integer>> paths = new ArrayList<>();
    /**
     * This is the pair that move extends, and -1 means no pair is active, so moves are ignored.
     */
    private int active = -1;

    // N rows of N characters: '.' empty, a letter at each end of a pair
    public Board(String[] rows) {
        // rows must hold n strings of n characters each.
        n = rows.length;
        end = new int[n * n];
        List<Character> letters = new ArrayList<>();
        // Pairs are numbered by the first appearance of their letter in reading order. A '.' is
        // never added to letters, so indexOf gives -1 for empty cells.
        for (int i = 0; i < n * n; i++) {
            char letter = rows[i / n].charAt(i % n);
            if (letter != '.' && !letters.contains(letter)) {
                letters.add(letter);
                paths.add(new ArrayList<Integer>());
            }
            end[i] = letters.indexOf(letter);
        }
    }

    // the levels of a level file, a blank line between levels
    public static List<Board> parse(String text) {
        List<Board> levels = new ArrayList<>();
        // Levels are split on a line break, an optional whitespace-only line and another line
        // break. Within a level, rows are split on any whitespace.
        for (String level : text.trim().split("\\n\\s*\\n")) {
            levels.add(new Board(level.trim().split("\\s+")));
        }
        return levels;
    }

    public int pairs() {
        return paths.size();
    }

    // the pair whose end is in this cell, -1 when none
    public int endAt(int cell) {
        return end[cell];
    }

    public List<Integer> path(int pair) {
        return paths.get(pair);
    }

    // touch down: an end starts its pair's path anew, a cell of a path goes on from there
    public void start(int cell) {
        // Touching an empty cell that lies on no path leaves active at -1.
        active = end[cell];
        if (active >= 0) {
            // Clearing first means touching an end always starts that pair from scratch, even from
            // its other end.
            paths.get(active).clear();
            paths.get(active).add(cell);
        } else {
            active = pairAt(cell);
            if (active >= 0) {
                // Keeps the path up to and including the touched cell, so dragging goes on from
                // there.
                cut(paths.get(active), cell, 1);
            }
        }
    }

    // drag on into a cell
    public void move(int cell) {
        if (active < 0) {
            return;
        }
        List<Integer> path = paths.get(active);
        int last = path.get(path.size() - 1);
        // Steps up or down differ by n, and steps sideways differ by 1 only within the same row.
        // With n=5, cells 4 and 5 differ by 1 but sit in different rows, so they are not beside
        // each other.
        boolean beside = Math.abs(cell - last) == n || Math.abs(cell - last) == 1 && cell / n == last / n;
        if (!beside) {
            return;
        }
        if (path.contains(cell)) {
            // Moving back onto the own path trims it to that cell, which undoes the drag.
            cut(path, cell, 1);
            return;
        }
        // Once the path is joined it cannot grow further, and another pair's end is never entered.
        if (joined(active) || end[cell] >= 0 && end[cell] != active) {
            return;
        }
        int other = pairAt(cell);
        if (other >= 0) {
            // keep 0 removes the crossed cell itself, so the crossing path owns it alone and paths
            // never share a cell.
            cut(paths.get(other), cell, 0);
        }
        path.add(cell);
    }

    public boolean joined(int pair) {
        List<Integer> path = paths.get(pair);
        // Paths always begin at one of their pair's ends, so this holds only when the path has
        // reached the other end.
        return path.size() > 1 && end[path.get(path.size() - 1)] == pair;
    }

    // every pair joined and every cell filled
    public boolean solved() {
        int filled = 0;
        for (int k = 0; k < paths.size(); k++) {
            if (!joined(k)) {
                return false;
            }
            filled += paths.get(k).size();
        }
        // Paths never overlap, so the sum of their lengths is the number of filled cells.
        return filled == n * n;
    }

    private int pairAt(int cell) {
        for (int k = 0; k < paths.size(); k++) {
            if (paths.get(k).contains(cell)) {
                return k;
            }
        }
        return -1;
    }

    // drop the path's cells from this one on (keep 0) or after it (keep 1)
    private static void cut(List<Integer> path, int cell, int keep) {
        // Example with path [3,4,5,6] and cell 5: keep 1 leaves [3,4,5] and keep 0 leaves [3,4].
        // The cell must be in the path.
        path.subList(path.indexOf(cell) + keep, path.size()).clear();
    }
}
