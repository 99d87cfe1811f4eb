/*
 * Builds ESC/POS receipt bytes into a caller-owned List<Byte>: each public method appends printer
 * commands (reset, alignment, print mode, feed) and GBK-encoded text for one kind of line. Layout
 * math counts GBK bytes against a 32-byte line, halved to 16 when double width is on, so an ASCII
 * character costs one unit and a CJK character two. Most methods that switch to a larger font
 * switch back to normal before returning, so calls can be chained in sequence. One static
 * StringBuffer is reused as scratch by the line helpers, each clearing it before use.
 */
package com.common.bleutils.print;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * this class is for print utils.
 */

public class BtPrintUtil {
    private static final String SEPARATOR = "$";
    /**
     * Printable width of one line in GBK bytes at normal size; callers that turn on double width
     * halve it to 16.
     */
    private static final int LINE_BYTE_SIZE = 32;
    /**
     * Scratch buffer shared by the line helpers; each one clears it before appending, so nothing
     * carries over from an earlier call.
     */
    private static StringBuffer sb = new StringBuffer();

    /**
     * init
     * @param data
     */
    public static void init(List<Byte> data) {
        // ESC @ (27, 64) resets the printer to its power-on modes, so the receipt starts from left
        // alignment and normal font whatever the previous job left behind.
        data.add((byte) 27);
        data.add((byte) 64);
    }

    /**
     * 设置字体
     * @param data
     * @param isBlod 加粗
     * @param isDoubleHeight 高度翻倍
     * @param isDoubleWidth 宽度翻倍
     * @param isUnderLine 下划线
     */
    public static void setFonts(List<Byte>data,boolean isBlod,boolean isDoubleHeight, boolean isDoubleWidth, boolean isUnderLine){
        // ESC ! n takes one byte of flags: 0x08 bold, 0x10 double height, 0x20 double width, 0x80
        // underline. All false writes mode 0, which is how the other methods return to normal
        // text; bold plus double height gives 0x18.
        data.add((byte)0x1B);
        data.add((byte)0x21);
        int mode = 0;
        if(isBlod){
            mode |= 0x08;
        }
        if(isDoubleHeight){
            mode |= 0x10;
        }
        if(isDoubleWidth){
            mode |= 0x20;
        }
        if(isUnderLine){
            mode |= 0x80;
        }
        data.add((byte)mode);
    }

    /**
     * add separate line
     */
    public static void addSeparate(List<Byte> data, int i) {
        // Appends i newlines, one blank feed each; i of 0 or less appends nothing.
        sb.delete(0, sb.length());
        for (int j=0; j<i; j++) {
            sb.append("\n");
        }
        addText(data, sb.toString());
    }

    /**
     * 左右对齐排版
     * @param data
     * @param leftText 左侧文本
     * @param rightText 右侧文本
     * @param isDoubleWidth 是否double字体,字体变大
     */
    public static void addAlignBorderText(List<Byte> data, String leftText, String rightText, boolean isDoubleWidth) {
        // Left alignment is forced because the space padding below is what pushes the right text
        // to the edge. Double width here also turns on bold and double height.
        setAlign(data, 0);
        List<Byte> rightBytes;
        int lineSize = LINE_BYTE_SIZE;
        if (isDoubleWidth) {
            setFonts(data, true, true, true, false);
            lineSize = LINE_BYTE_SIZE / 2;
        }

        try {
            final byte[] leftTextBytes = leftText.getBytes("GBK");
            final byte[] rightTextBytes = rightText.getBytes("GBK");

            // Example: at double width lineSize is 16; a 4-byte left label and "12.50" (5 bytes)
            // total 9, so 7 spaces go between them.
            int currentLineWidth = leftTextBytes.length + rightTextBytes.length;
            if (currentLineWidth < lineSize) {
                rightBytes = new ArrayList<>();
                int charWidth = lineSize - currentLineWidth;

                for (int j = 0; j < charWidth; j++) {
                    addText(rightBytes, " ");
                }
            } else {
                // When the two texts fill or exceed the line no padding is inserted and they are
                // printed back to back.
                rightBytes = null;
            }

            for (byte b : leftTextBytes) {
                data.add(b);
            }

            if (rightBytes != null) {
                data.addAll(rightBytes);
            }

            for (byte b : rightTextBytes) {
                data.add(b);
            }

            addText(data, "\n");
            if (isDoubleWidth) {
                setFonts(data, false, false, false, false);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    /**
     * 添加两侧以 - 填充的居中文本
     * @param data
     * @param content
     * @param isDoubleWidth 宽度翻倍
     * @param isDoubleHeight 高度翻倍
     */
    public static void addDividerLineText(List<Byte> data, String content, boolean isDoubleWidth, boolean isDoubleHeight) {
        try {
            // The font is set before the dashes, so they print at the same size as the text.
            setFonts(data, false, isDoubleHeight, isDoubleWidth, false);
            int lineSize = LINE_BYTE_SIZE;
            final String text = String.format(" %s ", content);
            if (isDoubleWidth) {
                lineSize = LINE_BYTE_SIZE / 2;
            }
            final byte[] textBytes = text.getBytes("GBK");
            int leftDashNum;
            int rightDashNum;
            // Example: content "AB" becomes " AB " (4 bytes); 32 - 4 = 28 dashes, 14 each side. An
            // odd count such as 27 gives 13 left and 14 right. Text at or over the line width gets
            // no dashes.
            if (lineSize > textBytes.length) {
                int dashNum = lineSize - textBytes.length;
                leftDashNum = dashNum / 2;
                rightDashNum = dashNum - leftDashNum;
            } else {
                leftDashNum = 0;
                rightDashNum = 0;
            }
            for (int j = 0; j < leftDashNum; j++) {
                addText(data, "-");
            }
            for (byte b : textBytes) {
                data.add(b);
            }
            for (int j = 0; j < rightDashNum; j++) {
                addText(data, "-");
            }
            setFonts(data, false, false, false, false);
            addText(data, "\n");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the GBK byte length, or 0 if the encoding is unavailable.
     */
    private static int getContentByteLength(String content){
        int length = 0;
        try {
            final byte[] contentByteArr = content.getBytes("GBK");
            length = contentByteArr.length;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return length;
    }

    private static void addBytes(List<Byte> data, byte[] byteArr) {
        for (byte b : byteArr) {
            data.add(b);
        }
    }

    /**
     * Returns an empty array on failure, so callers append nothing for that text.
     */
    private static byte[] getContentBytes(String content){
        try {
            return content.getBytes("GBK");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return new byte[]{};
        }
    }

    /**
     *
     * @param maxLineSize 限制的最大字节长度
     * @param content content 可能要换行的串
     * @return
     */
    private static ArrayList<ArrayList<Byte>> getAutoNewLineData(int maxLineSize, String content) {
        ArrayList<ArrayList<Byte>> strings = new ArrayList<>();
        // Splits per char so a character's bytes never straddle two lines. Empty content returns
        // a single empty line.
        final char[] charArray = content.toCharArray();
        ArrayList<Byte> chars = new ArrayList<>();
        for (int j=0; j<charArray.length; j++) {
            final byte[] contentBytes = getContentBytes(String.valueOf(charArray[j]));
            if (chars.size() + contentBytes.length <= maxLineSize) {
                addBytes(chars, contentBytes);
            } else {
                strings.add(chars);
                chars = new ArrayList<>();
                addBytes(chars, contentBytes);
            }
        }
        if (!chars.isEmpty() || strings.isEmpty()) {
            strings.add(chars);
        }


        return strings;
    }

    /**
     * Pads a cell to maxLineSize bytes with spaces. When isAligRight is true the text comes first
     * and the blanks follow, placing it at the left of the cell; when false the blanks come first
     * and the text sits at the right. A cell already at or over the width gets no blanks.
     */
    private static void addColumData(List<Byte> data, int maxLineSize, List<Byte> column, boolean isAligRight, boolean isNeedNewLine) {
        final int addingBlankNum = maxLineSize - column.size();
        final ArrayList<Byte> blankSpace = new ArrayList<>();
        if (addingBlankNum > 0) {
            for (int i=0; i<addingBlankNum; i++) {
                addText(blankSpace, " ");
            }
        }
        if (!isAligRight) {
            if (!blankSpace.isEmpty()) {
                data.addAll(blankSpace);
            }
        }

        data.addAll(column);

        if (isAligRight) {
            if (!blankSpace.isEmpty()) {
                data.addAll(blankSpace);
            }
        }

        if (isNeedNewLine) {
            addText(data, "\n");
        }
    }

    /**
     *
     * @param data
     * @param column
     * @param isDoubleWidth 是否变大字体
     */
    public static void addThreeColumnsData(List<Byte> data, MutipleColumn column, boolean isDoubleWidth) {
        setAlign(data, 0);
        // The isDoubleWidth argument only turns on double height, so the columns are still laid
        // out on the full 32-byte line.
        setFonts(data, false, isDoubleWidth, false, false);

        // Example: weights 2, 1, 1 sum to 4, giving 32 / 4 = 8 bytes per unit, so cells of 16, 8
        // and 8 bytes. A weight sum of 0 makes the modulo below throw ArithmeticException.
        int totalWeight = column.leftColumn.weight + column.middleColumn.weight + column.rightColumn.weight;
        if (LINE_BYTE_SIZE % totalWeight != 0) {
            throw new IllegalArgumentException("weith之和要能整除32");
        }
        int column1MaxLen = (LINE_BYTE_SIZE / totalWeight) * column.leftColumn.weight;
        ArrayList<ArrayList<Byte>> column1 = getAutoNewLineData(column1MaxLen, column.leftColumn.text);

        int column2MaxLen = (LINE_BYTE_SIZE / totalWeight) * column.middleColumn.weight;
        ArrayList<ArrayList<Byte>> column2 = getAutoNewLineData(column2MaxLen, column.middleColumn.text);

        int column3MaxLen = (LINE_BYTE_SIZE / totalWeight) * column.rightColumn.weight;
        ArrayList<ArrayList<Byte>> column3 = getAutoNewLineData(column3MaxLen, column.rightColumn.text);

        // 首行
        addColumData(data, column1MaxLen, column1.get(0), true, false);
        addColumData(data, column2MaxLen, column2.get(0), false, false);
        addColumData(data, column3MaxLen, column3.get(0), false, true);


        // Every column continues onto further lines, each padded to its own width; a column with
        // fewer pieces is blank there.
        int lineCount = Math.max(column1.size(), Math.max(column2.size(), column3.size()));
        if (lineCount > 1) {
            for (int j=1; j<lineCount; j++) {
                addColumData(data, column1MaxLen, j < column1.size() ? column1.get(j) : new ArrayList<Byte>(), true, false);
                addColumData(data, column2MaxLen, j < column2.size() ? column2.get(j) : new ArrayList<Byte>(), false, false);
                addColumData(data, column3MaxLen, j < column3.size() ? column3.get(j) : new ArrayList<Byte>(), false, true);
            }
        }

        // Font returns to normal; alignment stays left as set at the start.
        setFonts(data, false, false, false, false);
    }

    /**
     * 添加标题型文本
     * @param data
     * @param content
     * @param isDoubleContent 是否放大一倍
     */
    public static void addTitle(List<Byte> data, String content, boolean isDoubleContent) {
        // Centres the text, then left alignment is restored at the end so following lines are
        // unaffected.
        setAlign(data, 1);
        if (isDoubleContent) {
            setFonts(data, true, true, true, false);
        }
        sb.delete(0, sb.length());
        sb.append(content + "\n");
        addText(data, sb.toString());
        if (isDoubleContent) {
            setFonts(data, false, false, false, false);
        }
        setAlign(data, 0);
    }


    public void addName(List<Byte> data, String content) {
        setAlign(data, 1);
        setFonts(data, false, false, false, false);
        sb.delete(0, sb.length());
        sb.append(content + "\n");
        addText(data, sb.toString());
        setAlign(data, 0);
    }


    /**
     * add split line (-)
     * @param data
     */
    public static void addSplitLine(List<Byte> data) {
        sb.delete(0, sb.length());
        // Sixteen copies of "- " make exactly 32 bytes, one full line.
        for (int i=0; i<LINE_BYTE_SIZE / 2; i++) {
            sb.append("- ");
        }
        sb.append("\n");
        addText(data, sb.toString());
    }

    /**
     * add user's define split line
     * @param data
     * @param single use to split
     */
    public void addSplitLine(List<Byte> data, String single) {
        sb.delete(0, sb.length());
        // Repeats single 32 times, so only a one-byte string fills exactly one line; a two-byte
        // CJK string gives 64 bytes.
        for (int i=0; i<LINE_BYTE_SIZE; i++) {
            sb.append(single);
        }
        sb.append("\n");
        addText(data, sb.toString());
    }

    /**
     * add user's define split line
     * @param data
     * @param width 行长度
     */
    public static void addCustomSplitLine(List<Byte> data, int width) {
        sb.delete(0, sb.length());
        // Emits width copies of "- ", i.e. 2 × width bytes; a width of 16 fills one 32-byte line.
        for (int i=0; i<width; i++) {
            sb.append("- ");
        }
        sb.append("\n");
        addText(data, sb.toString());
    }

    /**
     * 切纸
     * @param data
     */
    public static void cutter(List<Byte> data) {
        // ESC d n prints the buffer and feeds n lines, with n = 0x0A, ten lines.
        byte[] cutter = { 0x1b, 0x64, 0x0a };
        addBytes(data, cutter);
    }

    /**
     * 添加普通文本
     * @param data
     * @param content
     */
    public static void addText(List<Byte> data, String content) {
        try {
            // Characters GBK cannot map are replaced by String.getBytes with the charset's
            // replacement byte; if the charset is unavailable nothing is appended.
            byte[] bytes = content.getBytes("GBK");
            for (byte b : bytes) {
                data.add(b);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Prints at the current alignment and font and ends the line; an empty string yields one blank
     * line.
     */
    public static void addLineText(List<Byte> data, String content) {
        sb.delete(0, sb.length());
        sb.append(content + "\n");

        addText(data, sb.toString());

    }

    private int getBytesLength(String data) {
        return data.getBytes(Charset.forName("GBK")).length;
    }

    /**
     * Returns the largest GBK byte length among the elements' toString values, or 0 for an empty
     * array.
     */
    private int getMaxLength(Object[] data) {
        int maxLength = 0;
        for (Object datum : data) {
            int length = getBytesLength(datum.toString());
            if (length > maxLength) {
                maxLength = length;
            }
        }
        return maxLength;
    }

    /**
     * 设置对齐方式
     * @param data
     * @param align 0-left 1-center 2-right
     */
    public static void setAlign(List<Byte> data, int align) {
        // ESC a n sets justification for the lines that follow until changed again.
        data.add((byte) 27);
        data.add((byte) 97);
        data.add((byte) align);
    }

    /**
     * 添加左对齐文本，可选加粗放大
     * @param data
     * @param content
     * @param isDoubleContent
     */
    public static void addBoldContent(List<Byte> data, String content, boolean isDoubleContent) {
        // Always left-aligned; with isDoubleContent the line is bold at double width and height,
        // and the font is reset afterwards.
        setAlign(data, 0);
        if (isDoubleContent) {
            setFonts(data, true, true, true, false);
        }
        sb.delete(0, sb.length());
        sb.append(content + "\n");
        addText(data, sb.toString());
        if (isDoubleContent) {
            setFonts(data, false, false, false, false);
        }
    }
}
