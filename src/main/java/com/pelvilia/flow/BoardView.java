/*
 * Draws the grid, each pair's path as thick round-capped segments between cell centres, and the
 * ends as circles. Each touch is mapped to a cell and passed to Board.start or Board.move. On a
 * finger lift over a solved board the onSolved callback runs, and every event redraws the view.
 */
package com.pelvilia.flow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.pelvilia.flow.utils.DataHandler;

import java.util.List;

// Draws a Board as a square as wide as the device's shorter side, and turns drags into its paths.
public class BoardView extends View {

    private final Board board;
    private final int[] colors;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Runnable onSolved;

    public BoardView(Context context, Board board, int[] colors) {
        super(context);
        this.board = board;
        this.colors = colors;
        setBackgroundColor(Color.BLACK);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setOnSolved(Runnable onSolved) {
        this.onSolved = onSolved;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's measure specs. The size stays 0 until DataHandler's device width
        // and height have been set.
        setMeasuredDimension(DataHandler.getBoardSize(), DataHandler.getBoardSize());
    }

    private float center(int i) {
        // Uses the width for both axes because the view is square.
        return (i + 0.5f) * getWidth() / board.n;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) board.n;
        paint.setColor(Color.DKGRAY);
        paint.setStrokeWidth(1);
        // Draws n+1 lines each way so the outer border is included.
        for (int i = 0; i <= board.n; i++) {
            canvas.drawLine(i * cell, 0, i * cell, getWidth(), paint);
            canvas.drawLine(0, i * cell, getWidth(), i * cell, paint);
        }
        // Paths are drawn before the end circles of radius cell/3, so the circles sit on top of
        // the path ends.
        paint.setStrokeWidth(cell / 3);
        for (int k = 0; k < board.pairs(); k++) {
            paint.setColor(colors[k]);
            List<Integer> path = board.path(k);
            for (int i = 1; i < path.size(); i++) {
                int a = path.get(i - 1), b = path.get(i);
                canvas.drawLine(center(a % board.n), center(a / board.n), center(b % board.n), center(b / board.n), paint);
            }
        }
        for (int i = 0; i < board.n * board.n; i++) {
            if (board.endAt(i) >= 0) {
                paint.setColor(colors[board.endAt(i)]);
                canvas.drawCircle(center(i % board.n), center(i / board.n), cell / 3, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both coordinates are divided by the width because the board is square. A cast truncates
        // toward zero, so -0.5 becomes column 0, which is why the next line checks for negatives.
        int column = (int) (event.getX() * board.n / getWidth());
        int row = (int) (event.getY() * board.n / getWidth());
        boolean inside = event.getX() >= 0 && event.getY() >= 0 && column < board.n && row < board.n;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && inside) {
            board.start(row * board.n + column);
        } else if (action == MotionEvent.ACTION_MOVE && inside) {
            board.move(row * board.n + column);
        } else if (action == MotionEvent.ACTION_UP && board.solved()) {
            onSolved.run();
        }
        invalidate();
        return true;
    }
}
