/*
 * Text helpers for labels: newPaint builds an anti-aliased Paint from a font name, size and one of
 * the HORIZONTALALIGN codes, and splitString uses that Paint's measurements to break a string into
 * the lines a label box can show.
 */
package org.cocos2dx.lib;

import android.graphics.Paint;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxBitmap {
	public static final int HORIZONTALALIGN_LEFT = 1;
	public static final int HORIZONTALALIGN_RIGHT = 2;
	public static final int HORIZONTALALIGN_CENTER = 3;

	public static Paint newPaint(String fontName, int fontSize, int alignment) {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setTextSize(fontSize);
		paint.setTypeface(Typeface.create(fontName, Typeface.NORMAL));
		// Any code other than CENTER or RIGHT, unknown values included, gives left alignment.
		if (alignment == HORIZONTALALIGN_CENTER)
			paint.setTextAlign(Paint.Align.CENTER);
		else if (alignment == HORIZONTALALIGN_RIGHT)
			paint.setTextAlign(Paint.Align.RIGHT);
		else
			paint.setTextAlign(Paint.Align.LEFT);
		return paint;
	}

	// The lines of content: split at line breaks, a line wider than maxWidth broken into more,
	// and only as many lines as fit in maxHeight kept (0: no limit)
	public static String[] splitString(String content, int maxWidth, int maxHeight, Paint paint) {
		List<String> lines = new ArrayList<String>();
		for (String line : content.split("\n", -1)) {
			do {
				int end = line.length();
				// Shortens the piece until it fits but never below one character, so a character
				// wider than maxWidth still takes a line of its own, and an empty line is kept as
				// one empty entry. With one unit per character and maxWidth 4, "abcdefghij"
				// becomes "abcd", "efgh", "ij".
				while (end > 1 && paint.measureText(line, 0, end) > maxWidth)
					end--;
				lines.add(line.substring(0, end));
				line = line.substring(end);
			} while (line.length() > 0);
		}
		Paint.FontMetricsInt fm = paint.getFontMetricsInt();
		// Line height is bottom minus top; a height of 41 with maxHeight 82 keeps 2 lines. With
		// maxHeight 0, maxLines is 0, and the check below then skips the cut.
		int maxLines = maxHeight / (int) Math.ceil(fm.bottom - fm.top);
		if (maxHeight > 0 && lines.size() > maxLines)
			lines = lines.subList(0, maxLines);
		return lines.toArray(new String[0]);
	}
}
