/*
 * Keeps one shared instance per piece type and color and maps a board byte to it, so pieces hold
 * no position and are reused across every board.
 */
package chess.pane;

import java.awt.Color;

public class ChessMans {

	public static ChessMan RED_KNIGHT = new Knight(Color.RED);
	public static ChessMan RED_BISHOP = new Bishop(Color.RED);
	public static ChessMan RED_GUARD = new Guard(Color.RED);
	public static ChessMan RED_KING = new King(Color.RED);
	public static ChessMan RED_ROOK = new Rook(Color.RED);
	public static ChessMan RED_CANNON = new Cannon(Color.RED);
	public static ChessMan RED_PAWN = new Pawn(Color.RED);

	public static ChessMan GREEN_KNIGHT = new Knight(Color.GREEN);
	public static ChessMan GREEN_BISHOP = new Bishop(Color.GREEN);
	public static ChessMan GREEN_GUARD = new Guard(Color.GREEN);
	public static ChessMan GREEN_KING = new King(Color.GREEN);
	public static ChessMan GREEN_ROOK = new Rook(Color.GREEN);
	public static ChessMan GREEN_CANNON = new Cannon(Color.GREEN);
	public static ChessMan GREEN_PAWN = new Pawn(Color.GREEN);

	/**
	 * The array order matches the low three bits minus one, which getChessManByCode relies on.
	 */
	public static ChessMan[] RED_CHESS_MAN = { RED_KNIGHT, RED_BISHOP, RED_GUARD, RED_KING, RED_ROOK, RED_CANNON, RED_PAWN };
	public static ChessMan[] GREEN_CHESS_MAN = { GREEN_KNIGHT, GREEN_BISHOP, GREEN_GUARD, GREEN_KING, GREEN_ROOK,
			GREEN_CANNON, GREEN_PAWN };

	/**
	 * Bit 0x08 selects the green array and the low three bits pick the index: 0x0d gives green and
	 * 5, hence chessMans[4], the rook. Any code whose low three bits are 0 returns null.
	 */
	public static ChessMan getChessManByCode(byte code) {
		ChessMan[] chessMans = (code & 0x08) == 0 ? RED_CHESS_MAN : GREEN_CHESS_MAN;
		switch (code & 0x07) {
		case 1:
			return chessMans[0];
		case 2:
			return chessMans[1];
		case 3:
			return chessMans[2];
		case 4:
			return chessMans[3];
		case 5:
			return chessMans[4];
		case 6:
			return chessMans[5];
		case 7:
			return chessMans[6];
		}
		return null;
	}
}
