/*
 * Draws the board and pieces and turns press, drag and release into moves. Point (a, b) sits at
 * pixel ((a+1)·SPAN, (b+1)·SPAN), mirrored to (8-a, 9-b) when the board's color is RED. A press
 * picks up a piece of the side to move, and a drag moves its floating copy at flyx/flyy. A release
 * either applies a legal move to a fresh board copy and flips the color, or starts a MoveThread
 * that slides the piece back. The synchronized mutators share chosen, chosenx/choseny and
 * flyx/flyy with paintChesses, which draws the chosen piece at the floating position.
 */
package chess.frame;

import chess.pane.ChessBoard;
import chess.pane.ChessMan;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Toolkit;

import javax.swing.JPanel;

public class ChessPanel extends JPanel {

	public static Color RED1 = new Color(128, 0, 0);
	public static Color RED2 = new Color(0xFF, 0, 0);
	public static Color GREEN1 = new Color(0, 128, 0);
	public static Color GREEN2 = new Color(0, 0xFF, 0);

	public static Color YELLOW = new Color(0xFF, 0xFF, 0);

	/**
	 * These defaults are overwritten by every constructor call.
	 */
	public static int SPAN = 80, SIZE = 60, FONTSIZE = 36;

	public ChessBoard currentChessBoard;
	public ChessMan chosen;
	public int flyx, flyy, chosenx, choseny;
	public int dx, dy;

	/**
	 * 面板响应事件具体设计,初始化
	 */
	public ChessPanel() {
		// 根据计算机屏幕大小自动设计
		SPAN = ((int) Toolkit.getDefaultToolkit().getScreenSize().getHeight() - 100) / 11;
		// With a screen height of 1080, SPAN = 980/11 = 89, SIZE = 66 and FONTSIZE = 40.
		SIZE = SPAN * 3 / 4;
		FONTSIZE = SPAN * 9 / 20;

		currentChessBoard = new ChessBoard();
		// Nine columns at 1..9 SPAN leave half a span of margin on each side inside 10 spans.
		setPreferredSize(new Dimension(10 * SPAN, 11 * SPAN)); //设置面板的大小
	}

	public synchronized void mousePressed(int x, int y) {
		// Subtracting half a span and then dividing snaps to the nearest point. With SPAN 80 and x
		// 170: x0 130, a 1, point 160, offset 10.
		int x0 = x - SPAN / 2, y0 = y - SPAN / 2;
		int a = x0 / SPAN, b = y0 / SPAN;

		// not touch target chess
		int x1 = x - (a + 1) * SPAN, y1 = y - (b + 1) * SPAN;
		int d = x1 * x1 + y1 * y1;
		// The press must land within SIZE/2 of the point. With SIZE 60 the limit is 900, so an
		// offset of (10, 20), which gives 500, passes.
		if (d > SIZE * SIZE / 4) //点击位置须在棋子圆内
			return; // nothing to do

		if (currentChessBoard.color == Color.RED) {
			// Screen indices are mirrored into board indices while RED is to move.
			a = 8 - a; b = 9 - b; //红方时翻转
		}

		// check index bound
		if (a < 0 || a > 8 || b < 0 || b > 9)
			return; // nothing to do!

		chosen = currentChessBoard.getChessMan(currentChessBoard.color, a, b);

		// try find player's chess
		if (chosen == null) {
			return; // nothing to do!
		} else if (chosen.color != currentChessBoard.color) {
			chosen = null;
			return; // nothing to do!
		} else {
			chosenx = a; choseny = b;
			// flyx/flyy start at the point's center, and dx/dy keep the grab offset so the piece
			// doesn't jump when dragged.
			flyx = x - x1; flyy = y - y1; dx = x1; dy = y1;
		}
	}

	public synchronized void mouseDragged(int x, int y) {
		if (chosen == null)
			return;

		flyx = x - dx; flyy = y - dy;
		repaint();
	}

	/**
	 * Returns true only when the move captured a piece whose text is 将.
	 */
	public synchronized boolean mouseReleased(int x, int y) {
		if (chosen == null)
			return false;

		int x0 = x - SPAN / 2, y0 = y - SPAN / 2;
		int a = x0 / SPAN, b = y0 / SPAN;

		// check release position
		int x1 = x - (a + 1) * SPAN, y1 = y - (b + 1) * SPAN;
		int d = x1 * x1 + y1 * y1;
		if (d <= SIZE * SIZE / 4) {
			if (currentChessBoard.color == Color.RED) {
				a = 8 - a; b = 9 - b; //红方时翻转
			}

			// check index bound
			if (a >= 0 && a <= 8 && b >= 0 && b <= 9) {
				if (currentChessBoard.canMove(chosenx, choseny, a, b)) { //移动有效,可以移动
					// The move goes onto a copy, so the previous board object stays unchanged.
					currentChessBoard = new ChessBoard(currentChessBoard);
					ChessMan man = currentChessBoard.moveChessMan(chosenx, choseny, a, b);
					chosen = null;
					repaint();

					currentChessBoard.color = (currentChessBoard.color == Color.RED ? Color.GREEN
							: Color.RED);
					if (man != null && man.getText().equals("将"))
						return true; // game over
					else
						return false;
				}
			}
		}
		// On a miss, an out-of-range drop or an illegal move, the chosen board indices are
		// mirrored back to screen points for the unchanged color, and the piece slides home.
		int chosenx1 = (currentChessBoard.color == Color.GREEN ? chosenx : 8 - chosenx);
		int choseny1 = (currentChessBoard.color == Color.GREEN ? choseny : 9 - choseny);
		(new MoveThread(this, flyx, flyy, (chosenx1 + 1) * SPAN, (choseny1 + 1) * SPAN)).start();
		return false;
	}

	private static class MoveThread extends Thread {

		private int x01, y01, x02, y02;
		private final ChessPanel panel;

		/**
		 * @param x01 start x position of chess
		 * @param y01 start y position
		 * @param x02 finish x position of chess
		 * @param y02 finish y position
		 */
		public MoveThread(ChessPanel panel, int x01, int y01, int x02,
				int y02) {
			this.panel = panel;
			this.x01 = x01;
			this.y01 = y01;
			this.x02 = x02;
			this.y02 = y02;
		}

		public void run() {
			setPriority(Thread.MIN_PRIORITY);
			
			// Holding the panel lock keeps presses and drags out until the slide ends and chosen
			// is cleared.
			synchronized (panel) {
				panel.drawMovingChessMan0(x01, y01, x02, y02);//棋子退回原位
				panel.repaint();
			}
		}
	}

	/**
	 * @param x0 start x position of chess
	 * @param y0 start y position
	 * @param x1 finish x position of chess
	 * @param y1 finish y position
	 * 棋子移动的叠像
	 */
	private void drawMovingChessMan0(int x0, int y0, int x1, int y1) {
		// Steps are distance/20 with at least 10: 300 px gives 15 steps about 150 ms apart in
		// total, and 100 px gives 10.
		int d = (int) Math.sqrt((x1 - x0) * (x1 - x0) + (y1 - y0) * (y1 - y0));
		d = d / 20;
		d = (d < 10 ? 10 : d); //最小的移动步数为10

		int interval = 10; //状态改变的间隔时间，去掉的话速度太快了，还没得及看到移动的轨迹就没了......
		float dx = (float) (x1 - x0) / d, dy = (float) (y1 - y0) / d;
		flyx = x0; flyy = y0;
		repaint();
		for (int j = 0; j < d; j++) {
			flyx = x0 + (int) (dx * (j + 1));
			flyy = y0 + (int) (dy * (j + 1));
			// The last step lands exactly on the target to absorb float truncation.
			if (j != d - 1) {
				try {
					Thread.sleep(interval); //每一步之间等待interval毫秒
				} catch (InterruptedException ie) {
					;
				}
			} else {
				flyx = x1; flyy = y1;
			}
			repaint();
		}
		chosen = null;//此句不加会导致出现A棋子移动的叠影，而使应该为B棋子的叠像的坐标上出现A棋子！
	}

	/**
	 * 绘制动态棋子的叠像,通过此函数来调用上面那个函数drawMovingChessMan0()
	 * @param x0 起点列
	 * @param y0 起点行
	 * @param x1 终点列
	 * @param y1 终点行
	 */
	public synchronized void drawMovingChessMan(int x0, int y0, int x1, int y1) {
		// Takes board indices, and returns without animating or moving when no own piece is there
		// or the move is illegal.
		chosen = currentChessBoard.getChessMan(currentChessBoard.color, x0, y0);
		if (chosen == null)
			return;

		chosenx = x0; choseny = y0;

		if (!currentChessBoard.canMove(x0, y0, x1, y1))
			return; // nothing to do

		// The unmirrored target is kept because moveChessMan takes board indices while drawing
		// uses screen points.
		int x2 = x1, y2 = y1; // the mover's target, for moveChessMan
		if (currentChessBoard.color == Color.RED) {
			x0 = 8 - x0; y0 = 9 - y0; x1 = 8 - x1; y1 = 9 - y1;
		}

		drawMovingChessMan0((x0 + 1) * SPAN, (y0 + 1) * SPAN, (x1 + 1) * SPAN,
				(y1 + 1) * SPAN);
		currentChessBoard = new ChessBoard(currentChessBoard);
		currentChessBoard.moveChessMan(chosenx, choseny, x2, y2);
	}

	public void paint(Graphics g) {
		super.paint(g);
		// The frame is drawn first so the pieces cover its lines.
		paintFrame(g);
		paintChesses(g);
	}

	/**
	 * @param g 绘制棋盘
	 */
	private void paintFrame(Graphics g) {
		g.setColor(Color.white);
		g.fillRect(SPAN / 4, SPAN / 4, 9 * SPAN + SPAN / 2, 10 * SPAN + SPAN
				/ 2);
		g.setColor(Color.black);
		g.drawRect(SPAN / 2, SPAN / 2, 9 * SPAN, 10 * SPAN);

		// 绘制棋盘:10横线，9竖线，2绘制斜线
		for (int y = 0; y < 10; y++) {
			g.drawLine(SPAN, (y + 1) * SPAN, 9 * SPAN, (y + 1) * SPAN);
		}
		// Only the outer verticals cross the middle gap; the inner ones stop at row 5 and resume
		// at row 6.
		g.drawLine(SPAN, SPAN, SPAN, 10 * SPAN); //左右两条边线贯通楚河汉界
		g.drawLine(9 * SPAN, SPAN, 9 * SPAN, 10 * SPAN);
		for (int x = 0; x < 9; x++) {
			g.drawLine((x + 1) * SPAN, SPAN, (x + 1) * SPAN, 5 * SPAN);
			g.drawLine((x + 1) * SPAN, 6 * SPAN, (x + 1) * SPAN, 10 * SPAN);
		}
		// These are the two crossed diagonals at columns 4–6, rows 1–3 and 8–10.
		g.drawLine(4 * SPAN, SPAN, 6 * SPAN, 3 * SPAN);
		g.drawLine(6 * SPAN, SPAN, 4 * SPAN, 3 * SPAN);
		g.drawLine(4 * SPAN, 8 * SPAN, 6 * SPAN, 10 * SPAN);
		g.drawLine(6 * SPAN, 8 * SPAN, 4 * SPAN, 10 * SPAN);

		//绘制兵、炮位置上的小圆圈
		final int M = 5;
		// These are 14 marker points in board indices.
		int m[][] = { { 0, 3 }, { 2, 3 }, { 4, 3 }, { 6, 3 }, { 8, 3 },
				{ 0, 6 }, { 2, 6 }, { 4, 6 }, { 6, 6 }, { 8, 6 }, { 1, 2 },
				{ 7, 2 }, { 1, 7 }, { 7, 7 }, };
		for (int i = 0; i < m.length; i++) {
			int x = (m[i][0] + 1) * SPAN, y = (m[i][1] + 1) * SPAN;
			g.drawOval(x - M, y - M, 2 * M, 2 * M);
		}
	}

	private void paintChesses(Graphics g) {
		for (int y = 0; y < 10; y++) {
			for (int x = 0; x < 9; x++) {
				// Every point is looked up with Color.GREEN and unmirrored x, y, while the chosen
				// piece's indices are mirrored below for comparison.
				ChessMan man = currentChessBoard
						.getChessMan(Color.GREEN, x, y);
				if (man == null)
					continue;

				int x0 = (x + 1) * SPAN, y0 = (y + 1) * SPAN;
				int x1 = (currentChessBoard.color == Color.GREEN) ? chosenx : 8
						- chosenx;
				int y1 = (currentChessBoard.color == Color.GREEN) ? choseny : 9
						- choseny;
				// The chosen piece is skipped at its square and drawn last at flyx/flyy, so it
				// appears on top.
				if (chosen != null && x == x1 && y == y1) {
					continue; //放弃绘制被选中的棋子
				} else{
					paintChess(g, man, x0, y0); //绘制非选中棋子
				}
			}
		}
		if (chosen != null) {
			paintChess(g, chosen, flyx, flyy); //绘制选中的棋子
		}
	}

	/**
	 * @param man 具体子形状设计
	 */
	private void paintChess(Graphics g, ChessMan man, int x0, int y0) {
		g.setColor(Color.white);
		g.fillOval(x0 - SIZE / 2, y0 - SIZE / 2, SIZE, SIZE);
		if (man.color == Color.GREEN)
			g.setColor(GREEN1);
		else
			g.setColor(RED1);
		g.setFont(new Font("宋体", Font.PLAIN, FONTSIZE));
		// Offsets that roughly center one glyph on the disc.
		g.drawString(man.getText(), x0 - FONTSIZE / 2, y0 + (int) (FONTSIZE * 0.7) / 2); //显示棋子上的图形
		g.drawOval(x0 - SIZE / 2, y0 - SIZE / 2, SIZE, SIZE);
		if (man.color == Color.GREEN)
			g.setColor(GREEN2);
		else
			g.setColor(RED2);
		// A bright inner ring is drawn 2 px inside the outline.
		g.drawOval(x0 - (SIZE - 4) / 2, y0 - (SIZE - 4) / 2, SIZE - 4,
				SIZE - 4);
	}

}
