/*
 * Holds a 10 by 9 byte grid of piece codes and the side to move, and serves callers through the
 * GameBoard methods spawn, getScore and prefersMax. spawn copies the board once per legal move of
 * that side, and getScore sums the pieces' own tables. Coordinates given to getChessMan,
 * moveChessMan and canMove are seen from a side: green reads the grid as stored, and any other
 * color reads it rotated half a turn. Score and hash are computed once and cached behind an
 * Integer.MIN_VALUE sentinel.
 */
package chess.pane;

import chess.abtree.GameBoard;

import java.awt.Color;
import java.util.LinkedList;

public class ChessBoard implements GameBoard {

	/**
	 * 低三位为棋子类型，0x08 位为绿方 <br/>
	 * 0:空 <br/>
	 * 1:马 <br/>
	 * 2:象 <br/>
	 * 3:仕 <br/>
	 * 4:将 <br/>
	 * 5:车 <br/>
	 * 6:炮 <br/>
	 * 7:兵
	 */
	private static byte[][] MAP = {
			{ 0x0d, 0x09, 0x0a, 0x0b, 0x0c, 0x0b, 0x0a, 0x09, 0x0d },
			{ 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00 },
			{ 0x00, 0x0e, 0x00, 0x00, 0x00, 0x00, 0x00, 0x0e, 0x00 },
			{ 0x0f, 0x00, 0x0f, 0x00, 0x0f, 0x00, 0x0f, 0x00, 0x0f },
			{ 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00 },
			{ 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00 },
			{ 0x07, 0x00, 0x07, 0x00, 0x07, 0x00, 0x07, 0x00, 0x07 },
			{ 0x00, 0x06, 0x00, 0x00, 0x00, 0x00, 0x00, 0x06, 0x00 },
			{ 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00 },
			{ 0x05, 0x01, 0x02, 0x03, 0x04, 0x03, 0x02, 0x01, 0x05 } };

	/**
	 * 用户总是在走下半区，因此需要判断我的颜色
	 */
	public Color color;
	public byte[][] map;

	public ChessBoard() {
		map = new byte[10][9];
		for (int i = 0; i < map.length; i++)
			for (int j = 0; j < map[i].length; j++)
				map[i][j] = MAP[i][j];
		color = Color.RED;
	}

	public ChessBoard(ChessBoard chessBoard) {
		map = new byte[10][9];
		for (int i = 0; i < map.length; i++)
			for (int j = 0; j < map[i].length; j++)
				map[i][j] = chessBoard.map[i][j];
		color = chessBoard.color;
	}

	/**
	 * With equal colors it returns 1 for identical grids and 2 for a left-right mirror. With
	 * different colors it returns -1 or -2 only when every cell XORs to exactly 0x08 against the
	 * other grid, unflipped or mirrored. Any other case returns 0.
	 */
	public int compareTo(ChessBoard chessBoard) {
		if (color == chessBoard.color) {
			boolean flag = true;
			for (int i = 0; i < map.length; i++) {
				for (int j = 0; j < map[i].length; j++)
					if (map[i][j] != chessBoard.map[i][j]) {
						flag = false;
						break;
					}
				if (!flag)
					break;
			}
			if (flag)
				return 1;
			flag = true;
			for (int i = 0; i < map.length; i++) {
				for (int j = 0; j < map[i].length; j++)
					if (map[i][j] != chessBoard.map[i][8 - j]) {
						flag = false;
						break;
					}
				if (!flag)
					break;
			}
			if (flag)
				return 2;
			return 0;
		} else {
			boolean flag = true;
			for (int i = 0; i < map.length; i++) {
				for (int j = 0; j < map[i].length; j++)
					if ((map[i][j] ^ chessBoard.map[i][j]) != 0x08) {
						flag = false;
						break;
					}
				if (!flag)
					break;
			}
			if (flag)
				return -1;
			flag = true;
			for (int i = 0; i < map.length; i++) {
				for (int j = 0; j < map[i].length; j++)
					if ((map[i][j] ^ chessBoard.map[i][8 - j]) != 0x08) {
						flag = false;
						break;
					}
				if (!flag)
					break;
			}
			if (flag)
				return -2;
			return 0;
		}
	}

	@Override
	public boolean equals(Object obj) {
		// Any non-zero compareTo result counts as equal, so a mirrored board matches as long as
		// the hash codes agree.
		ChessBoard chessBoard = (ChessBoard) obj;
		if (hashCode() != chessBoard.hashCode())
			return false;
		if (compareTo(chessBoard) == 0)
			return false;
		return true;
	}

	private int hashCode = Integer.MIN_VALUE;

	@Override
	public int hashCode() {
		// Computed once. The weighted sum is then shifted left by 8 plus the score, and Java uses
		// only the low five bits of that shift distance.
		if (hashCode == Integer.MIN_VALUE) {
			hashCode = 1;
			for (int i = 0; i < map.length; i++) {
				for (int j = 0; j < map[i].length; j++) {
					// Rows and columns fold toward the edges, so mirrored cells get the same
					// weight; row 9, column 0 gives a = 0, b = 0 and weight (1 << 3) | 1 = 9.
					int a = i <= 4 ? i : 9 - i;
					int b = j <= 4 ? j : 8 - j;
					byte c = map[i][j];
					hashCode += c * ((a + 1 << 3) | (b + 1));
				}
			}
			/*
			 * 这个hashCode分布不佳，但是计算速度快 还是值得一用的
			 */
			hashCode <<= 8 + getScore();
		}
		return hashCode;
	}

	public ChessMan getChessMan(Color color, int x, int y) {
		// Green sees the grid as stored; other colors see it rotated, so (0,0) maps to map[9][8].
		byte code = color == Color.GREEN ? map[y][x] : map[9 - y][8 - x];
		return ChessMans.getChessManByCode(code);
	}

	public boolean prefersMax() {
		return color == Color.RED;
	}

	public void setPreference(boolean isMyTurn) {
		color = isMyTurn ? Color.RED : Color.GREEN;
	}

	private int score = Integer.MIN_VALUE;

	/**
	 * Computed lazily: MIN_VALUE marks the score stale, while the losing value MIN_VALUE + 1 stays
	 * cached.
	 */
	public int getScore() {
		if (score == Integer.MIN_VALUE)
			getScore0();
		return score;
	}

	/**
	 * 胜负规则，如下：
	 * <ul>
	 * <li>只有帅没有将，为绝对胜</li>
	 * <li>只有将没有帅，为绝对负</li>
	 * <li>帅（将）至少一个，则为正常计算</li>
	 * </ul>
	 */
	public void getScore0() {
		score = 0;
		// Every piece of either color also adds sign once, so the sum gains +1 per piece when red
		// is to move and -1 per piece when green is.
		int sign = color == Color.RED ? 1 : -1;
		int kings = 0;
		for (int i = 0; i < map.length; i++) {
			for (int j = 0; j < map[i].length; j++) {
				ChessMan chessMan = getChessMan(Color.GREEN, j, i);
				if (chessMan == null)
					continue;
				// kings ends at 1 when only the red king remains and -1 when only the green one does.
				if (chessMan.getText().equals("\u5c06")) {
					if (chessMan.color == Color.RED)
						kings++;
					if (chessMan.color == Color.GREEN)
						kings--;
				}
				// Green pieces score in raw coordinates, which are green's own view; red pieces
				// are rotated into theirs, so a red piece at map[9][0] looks up (8, 0).
				if (chessMan.color == Color.GREEN)
					score += chessMan.getScore(j, i) + sign;
				else
					score += chessMan.getScore(8 - j, 9 - i) + sign;
			}
		}
		if (kings == 1) {
			score = Integer.MAX_VALUE - 1;
		}
		if (kings == -1) {
			score = Integer.MIN_VALUE + 1;
		}
	}

	/**
	 * Moves the piece without checking legality, in the view of the side to move. Returns the
	 * piece that stood on the target, or null when the target was empty.
	 */
	public ChessMan moveChessMan(int fromX, int fromY, int toX, int toY) {
		byte code;
		if (color == Color.GREEN) {
			code = map[fromY][fromX];
			map[fromY][fromX] = 0;
			byte code2 = map[toY][toX];
			map[toY][toX] = code;
			code = code2;
		} else {
			code = map[9 - fromY][8 - fromX];
			map[9 - fromY][8 - fromX] = 0;
			byte code2 = map[9 - toY][8 - toX];
			map[9 - toY][8 - toX] = code;
			code = code2;
		}
		score = Integer.MIN_VALUE;
		return ChessMans.getChessManByCode(code);
	}

	/**
	 * 获取走子点
	 */
	private int[][] nextPossiblePositions(int x, int y) {
		// The piece is looked up in the view of the side to move, but it then generates moves in
		// its own color's view.
		ChessMan chessMan = getChessMan(color, x, y);
		if (chessMan == null)
			return null;
		return chessMan.nextPossiblePositions(this, x, y);
	}

	/**
	 * True only when (x2, y2) is among the moves generated for (x1, y1); an empty start square
	 * gives false.
	 */
	public boolean canMove(int x1, int y1, int x2, int y2) {
		int[][] positions = nextPossiblePositions(x1, y1);
		if (positions == null)
			return false;
		for (int i = 0; i < positions.length; i++)
			if (x2 == positions[i][0] && y2 == positions[i][1])
				return true;
		return false;
	}

	public GameBoard[] spawn() {
		// Each array lists every row or column index once, so all 90 cells are visited exactly
		// once.
		int[] is = { 4, 5, 3, 6, 2, 7, 1, 8, 0, 9 };
		int[] js = { 4, 3, 5, 2, 6, 1, 7, 0, 8 };
		LinkedList list = new LinkedList();
		for (int _i = 0; _i < map.length; _i++) {
			for (int _j = 0; _j < map[_i].length; _j++) {
				/*
				 * 第一个循环尽量选择中间点，因为他们具有更多的可能性，可以快速排除其他分支
				 */
				int i = is[_i];
				int j = js[_j];
				ChessMan chessMan = getChessMan(color, j, i);
				if (chessMan == null || chessMan.color != color)
					continue;
				int[][] positions = nextPossiblePositions(j, i);
				if (positions == null)
					continue;
				for (int k = 0; k < positions.length; k++) {
					// Each child is a fresh copy with one move applied and the same color, so this
					// board stays unchanged.
					ChessBoard chessBoard = new ChessBoard(this);
					chessBoard.moveChessMan(j, i, positions[k][0], positions[k][1]);
					list.addLast(chessBoard);
				}
			}
		}
		ChessBoard[] chessBoards = new ChessBoard[list.size()];
		for (int i = 0; i < chessBoards.length; i++)
			chessBoards[i] = (ChessBoard) list.removeFirst();
		return chessBoards;
	}
}
