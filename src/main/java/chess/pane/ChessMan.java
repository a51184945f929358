/*
 * Base for piece types that hold only a color: each subclass appends destination pairs and reads a
 * score table. Both work in the owner's own coordinates, where y = 0 is its home row and y grows
 * forward.
 */
package chess.pane;

import java.awt.Color;
import java.util.LinkedList;

public abstract class ChessMan {

	public Color color;

	public ChessMan(Color color) {
		this.color = color;
	}

	/**
	 * Collects the subclass's {x, y} pairs into an array in the order they were appended; a piece
	 * with no moves gives an empty array.
	 */
	public int[][] nextPossiblePositions(ChessBoard chessBoard, int x, int y) {
		LinkedList list = new LinkedList();
		nextPossiblePositions(list, chessBoard, x, y);
		int[][] positions = new int[list.size()][];
		for (int i = 0; i < positions.length; i++)
			positions[i] = (int[]) list.removeFirst();
		return positions;
	}

	protected abstract void nextPossiblePositions(LinkedList list, ChessBoard chessBoard, int x, int y);

	/**
	 * 按本方视角的坐标取分，红方为正分，绿方为负分
	 */
	public int getScore(int x, int y) {
		if (color == Color.RED)
			return getScore0(x, y);
		return -getScore0(x, y);
	}

	protected abstract int getScore0(int x, int y);

	/**
	 * Reads the board from this piece's color, which is what gives every subclass its own view.
	 */
	protected ChessMan getChessMan(ChessBoard chessBoard, int x, int y) {
		return chessBoard.getChessMan(color, x, y);
	}

	public boolean inBound(int x, int y) {
		return x >= 0 && x <= 8 && y >= 0 && y <= 9;
	}

	/**
	 * Rows 0 to 4 are the home half; inKingBound's palace spans columns 3 to 5 in rows 0 to 2.
	 */
	public boolean inHalfBound(int x, int y) {
		return x >= 0 && x <= 8 && y >= 0 && y <= 4;
	}

	public boolean inKingBound(int x, int y) {
		return x >= 3 && x <= 5 && y >= 0 && y <= 2;
	}

	public abstract String getText();
}
