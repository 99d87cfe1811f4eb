/*
 * Builds an ESC/POS print job in memory and sends it to a Bluetooth printer. Each print method
 * appends GBK-encoded text, plus style or alignment command bytes, to the shared byte list data,
 * laid out on a 32-byte line. Nothing reaches the printer until flush writes the whole list,
 * clears it and then sends the cut command. The methods that switch to bold, enlarged or centered
 * output switch back before returning. The StringBuffer buffer is scratch space that each text
 * method clears before use.
 */
package com.dorronor.waimaibiz.util;

import android.graphics.Bitmap;
import android.text.TextUtils;

import lib.bluetooth.helper.BluetoothHelper;

import com.dorronor.waimaibiz.model.MutipleColumn;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ReceiptPrinter {
    /**
     * Bytes per printed line at normal width; double-width text fits half that, 16.
     */
    private static final int LINE_WIDTH = 32;
    private BluetoothHelper printer;
    private static final String DOLLAR_SIGN = "$";
    private StringBuffer buffer = new StringBuffer();
    /**
     * Pending job bytes; every print method appends here and only flush empties the list.
     */
    private List<Byte> data = new ArrayList<>();

    public ReceiptPrinter(BluetoothHelper printer) {
        this.printer = printer;
    }

    private static void addBytes(List<Byte> list, byte[] bytes) {
        for (byte b : bytes) {
            list.add(b);
        }
    }

    /**
     * Pads contentBytes with spaces up to width: before the content when right-aligned, after it
     * when left-aligned. Content that is already width bytes or longer gets no padding. For width
     * 8 and 3 content bytes, 5 spaces are added. The optional newline goes to data, the same list
     * printMultiColumn passes as targetList.
     */
    private void padAndAppend(List<Byte> targetList, int width, List<Byte> contentBytes, boolean isLeftAlign, boolean needNewLine) {
        // 计算需要填充的空格数量
        int padding = width - contentBytes.size();
        ArrayList<Byte> paddingList = new ArrayList<>();
        if (padding > 0) {
            for (int i = 0; i < padding; i++) {
                addGbkString(paddingList, " ");
            }
        }
        // 右对齐时先加空格
        if (!isLeftAlign && !paddingList.isEmpty()) {
            targetList.addAll(paddingList);
        }
        targetList.addAll(contentBytes);
        // 左对齐时后加空格
        if (isLeftAlign && !paddingList.isEmpty()) {
            targetList.addAll(paddingList);
        }
        if (needNewLine) {
            this.appendText("\n");
        }
    }


    /**
     * If the GBK charset is unavailable nothing is added and the stack trace is printed.
     */
    public static void addGbkString(List<Byte> list, String str) {
        try {
            byte[] bytes = str.getBytes("GBK");
            for (byte b : bytes) {
                list.add(b);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    // 将文本按最大宽度分割为多行字节数组
    private ArrayList<ArrayList<Byte>> splitToLines(int maxWidth, String text) {
        // Splits by character so a two-byte GBK character is never cut. With maxWidth 8, "汉字汉字ab"
        // gives 8 bytes, then "ab". Empty text yields a single empty line.
        ArrayList<ArrayList<Byte>> lines = new ArrayList<>();
        // 按字符切分
        char[] chars = text.toCharArray();
        ArrayList<Byte> currentLine = new ArrayList<>();
        for (int i = 0; i < chars.length; i++) {
            byte[] charBytes = toGbkBytes(String.valueOf(chars[i]));
            // Sizes are counted in bytes, so an ASCII character counts 1 and a Chinese character 2
            // toward maxWidth.
            if (currentLine.size() + charBytes.length <= maxWidth) {
                addBytes(currentLine, charBytes);
            } else {
                lines.add(currentLine);
                currentLine = new ArrayList<>();
                addBytes(currentLine, charBytes);
            }
        }
        // The trailing partial line is kept, and empty text still returns one line, so callers can
        // always read index 0.
        if (!currentLine.isEmpty() || lines.isEmpty()) {
            lines.add(currentLine);
        }
        return lines;
    }

    private int gbkLength(String str) {
        return str.getBytes(Charset.forName("GBK")).length;
    }

    /**
     * Returns an empty array when GBK is unavailable, so the character simply drops out of the
     * line.
     */
    private static byte[] toGbkBytes(String str) {
        try {
            return str.getBytes("GBK");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return new byte[0];
    }

    /**
     * Largest GBK byte length among the items' string forms; 0 for an empty array.
     */
    private int maxLength(Object[] items) {
        int maxLen = 0;
        for (Object item : items) {
            int len = gbkLength(item.toString());
            if (len > maxLen) {
                maxLen = len;
            }
        }
        return maxLen;
    }

    public void printKeyValue(String key, String value, boolean isBold) {
        int width = LINE_WIDTH;
        setAlignment(0);
        // Bold here also sets double height and double width, so only 16 bytes fit per line.
        if (isBold) {
            setTextStyle(true, true, true, false);
            width = LINE_WIDTH / 2;// 加粗时字宽减半
        }
        try {
            byte[] keyBytes = key.getBytes("GBK");
            byte[] valueBytes = value.getBytes("GBK");
            // Key "合计" and value "12.50" take 4 + 5 bytes, leaving 23 spaces at width 32 or 7 when
            // bold; if key and value fill the width or more, they are written with no gap.
            int padding = width - (keyBytes.length + valueBytes.length);
            ArrayList<Byte> paddingList = null;
            if (padding > 0) {
                paddingList = new ArrayList<>();
                for (int i = 0; i < padding; i++) {
                    addGbkString(paddingList, " ");
                }
            }
            for (byte b : keyBytes) {
                data.add(b);
            }
            if (paddingList != null) {
                data.addAll(paddingList);
            }
            for (byte b : valueBytes) {
                data.add(b);
            }
            this.appendText("\n");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (isBold) {
            setTextStyle(false, false, false, false);
        }
    }

    public void printText(String text, boolean isBold) {
        setAlignment(0);
        if (isBold) {
            setTextStyle(true, true, true, false);
        }
        // buffer is shared scratch space, so it is emptied before each use.
        buffer.delete(0, buffer.length());
        buffer.append(text + "\n");
        appendText(buffer.toString());
        if (isBold) {
            setTextStyle(false, false, false, false);
        }
    }

    /**
     * Writes count "- " pairs, so the line is 2 × count bytes; a count of 16 fills one line.
     */
    public void printDashes(int count) {
        buffer.delete(0, buffer.length());
        for (int i = 0; i < count; i++) {
            buffer.append("- ");
        }
        buffer.append("\n");
        appendText(buffer.toString());
    }

    public void printTitle(String text, boolean twoHeight, boolean twoWidth) {
        try {
            // twoWidth goes into the double-height slot and twoHeight into the double-width slot,
            // and twoHeight is also what halves the usable width.
            setTextStyle(false, twoWidth, twoHeight,false);
            String formatted = String.format(" %s ", text);
            int width = twoHeight ? LINE_WIDTH / 2 : LINE_WIDTH;
            byte[] bytes = formatted.getBytes("GBK");
            int dashCount = 0, left = 0, right = 0;
            int contentLen = bytes.length;
            // Dashes are split with any extra one on the right. "abc" padded to " abc " is 5
            // bytes, leaving 27 dashes at width 32: 13 on the left and 14 on the right. A title as
            // wide as the line gets no dashes.
            if (width > contentLen) {
                dashCount = width - contentLen;
                left = dashCount / 2;
                right = dashCount - left;
            }
            // 左侧填充
            for (int i = 0; i < left; i++) {
                this.appendText("-");
            }
            // 标题内容
            for (byte b : bytes) {
                data.add(b);
            }
            // 右侧填充
            for (int i = 0; i < right; i++) {
                this.appendText("-");
            }
            setTextStyle(false,false,false,false);
            this.appendText("\n");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void printBitmap(Bitmap bmps) {
        this.setAlignment(1);
        // Width is rounded up to a multiple of 8 pixels and height is scaled to keep the ratio: a
        // 100 × 50 bitmap becomes 104 × 52.
        int mWidth = (bmps.getWidth() + 7) / 8 * 8;
        int mHeight = bmps.getHeight() * mWidth / bmps.getWidth();
        byte[] imageBytes = BitmapUtils.toRasterBytes(BitmapUtils.resize(BitmapUtils.convertBitmap(bmps), mWidth, mHeight));
        // Each raster row takes mWidth / 8 bytes, so 13 bytes per row at width 104; the row count
        // follows from the total byte length.
        int rowCount = imageBytes.length / (mWidth / 8);
        // GS v 0: raster bit image, normal mode
        data.add((byte) 29);
        data.add((byte) 118);
        data.add((byte) 48);
        data.add((byte) 0);
        int widthBytes = mWidth / 8;
        // Width in bytes and row count are each sent as low byte then high byte; 300 rows become
        // 44 and 1.
        data.add((byte) (widthBytes % 256));
        data.add((byte) (widthBytes / 256));
        data.add((byte) (rowCount % 256));
        data.add((byte) (rowCount / 256));
        BitmapUtils.appendBytes(imageBytes, data);
        this.setAlignment(0);
    }

    public void printLine(String text) {
        buffer.delete(0, buffer.length());
        buffer.append(text + "\n");
        appendText(buffer.toString());
    }

    public void printCentered(String text) {
        setAlignment(1);
        setTextStyle(false, false, false, false);
        buffer.delete(0, buffer.length());
        buffer.append(text + "\n");
        appendText(buffer.toString());
        setAlignment(0);
    }

    public void printNewLines(int n) {
        buffer.delete(0, buffer.length());
        for (int i = 0; i < n; i++) {
            buffer.append("\n");
        }
        appendText(buffer.toString());
    }

    public void printDashDivider() {
        buffer.delete(0, buffer.length());
        // Sixteen "- " pairs make exactly 32 bytes, one full line.
        for (int i = 0; i < LINE_WIDTH / 2; i++) {
            buffer.append("- ");
        }
        buffer.append("\n");
        appendText(buffer.toString());
    }

    public void printCharDivider(String ch) {
        buffer.delete(0, buffer.length());
        // ch is repeated 32 times, so a two-byte character yields 64 bytes, twice the line width.
        for (int i = 0; i < LINE_WIDTH; i++) {
            buffer.append(ch);
        }
        buffer.append("\n");
        appendText(buffer.toString());
    }

    public void printTable(PrintTable table) {
        List<PrintTable.PrintColumn> colList = table.getColumns();
        List<Map<String, String>> rowList = table.getRows();
        int totalWidth = 0;
        for (PrintTable.PrintColumn col : colList) {
            totalWidth += col.getWidth();
        }
        // Tables narrower than 30 bytes are stretched: widths 10, 5 and 5 total 20, giving scale
        // 1.5, so the first column targets 15 bytes.
        boolean needScale = totalWidth < 30;
        double scale = needScale ? 30.0 / totalWidth : 1d;
        for (Object rowObj : rowList) {
            Map<String, String> row = (Map<String, String>) rowObj;
            for (PrintTable.PrintColumn col : colList) {
                try {
                    String value = row.get(col.getKey());
                    // A trailing space separates cells; a missing key concatenates as the text
                    // null.
                    value = value + " ";
                    byte[] bytes = value.getBytes("GBK");
                    for (byte b : bytes) {
                        data.add(b);
                    }
                    // For a 15-byte target and the cell "可乐 " of 5 bytes, 10 spaces follow. A
                    // fractional padding such as 7.5 rounds up to 8 spaces, because the loop
                    // compares an int with a double.
                    double padding = col.getWidth() * scale - bytes.length;
                    for (int i = 0; i < padding; i++) {
                        this.appendText(" ");
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            this.printNewLines(1);
            // When keyField is set, that row's value for it is printed on its own line under the
            // row.
            if (!TextUtils.isEmpty(table.getKeyField())) {
                String remark = row.get(table.getKeyField());
                this.printLine(remark);
            }
        }
    }


    /**
     * Text is encoded as GBK; if the charset is unavailable the text is dropped and the stack
     * trace printed.
     */
    public void appendText(String text) {
        try {
            byte[] command = text.getBytes("GBK");
            for (byte b : command) {
                data.add(b);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    public void printMultiColumn(MutipleColumn mutipleColumn, boolean larger) {
        this.setAlignment(0);
        // larger sets double height only, so the 32-byte line width stays valid.
        this.setTextStyle(false, larger, false, false);
        // 3列总宽度32，按比例分配
        int totalWeight = mutipleColumn.leftColumn.weight + mutipleColumn.middleColumn.weight + mutipleColumn.rightColumn.weight;
        // Weights 2, 1 and 1 total 4, giving unit 8 and widths 16, 8 and 8. Weights 1, 1 and 1
        // total 3 and throw, because 32 is not divisible by 3.
        if (LINE_WIDTH % totalWeight != 0) {
            throw new IllegalArgumentException("weith之和要能整除32");
        }
        int unit = LINE_WIDTH / totalWeight;
        int leftWidth = mutipleColumn.leftColumn.weight * unit;
        int midWidth = mutipleColumn.middleColumn.weight * unit;
        int rightWidth = mutipleColumn.rightColumn.weight * unit;
        // 对每列内容做换行处理
        ArrayList<ArrayList<Byte>> leftLines = splitToLines(leftWidth, mutipleColumn.leftColumn.text);
        ArrayList<ArrayList<Byte>> midLines = splitToLines(midWidth, mutipleColumn.middleColumn.text);
        ArrayList<ArrayList<Byte>> rightLines = splitToLines(rightWidth, mutipleColumn.rightColumn.text);
        // 第一行
        padAndAppend(data, mutipleColumn.leftColumn.weight * unit, leftLines.get(0), true, false);
        padAndAppend(data, mutipleColumn.middleColumn.weight * unit, midLines.get(0), false, false);
        padAndAppend(data, mutipleColumn.rightColumn.weight * unit, rightLines.get(0), false, true);
        // 后续换行
        int lineCount = Math.max(leftLines.size(), Math.max(midLines.size(), rightLines.size()));
        if (lineCount > 1) {
            for (int i = 1; i < lineCount; i++) {
                // Columns with fewer lines are filled with empty content, which padAndAppend turns
                // into spaces so the later columns stay in place.
                padAndAppend(data, mutipleColumn.leftColumn.weight * unit, i < leftLines.size() ? leftLines.get(i) : new ArrayList<Byte>(), true, false);
                padAndAppend(data, mutipleColumn.middleColumn.weight * unit, i < midLines.size() ? midLines.get(i) : new ArrayList<Byte>(), false, false);
                padAndAppend(data, mutipleColumn.rightColumn.weight * unit, i < rightLines.size() ? rightLines.get(i) : new ArrayList<Byte>(), false, true);
            }
        }
        setTextStyle(false, false, false, false);
    }

    public void printHeading(String text, boolean shouldUnderline) {
        setAlignment(1); // Center
        if (shouldUnderline) {
            // shouldUnderline turns on bold, double height and double width, not the underline
            // bit.
            setTextStyle(true, true, true, false);
        }
        buffer.delete(0, buffer.length());
        buffer.append(text + "\n");
        appendText(buffer.toString());
        if (shouldUnderline) {
            setTextStyle(false, false, false, false);
        }
        setAlignment(0); // Reset to left align
    }

    public void cutPaper() {
        byte[] value = new byte[]{29, 86, 1};
        // These bytes go straight to the printer rather than into data, so they follow whatever
        // has already been written.
        this.printer.write(value);
    }

    public void flush() {
        // An empty job sends nothing, not even the cut. Otherwise the bytes are unboxed, written
        // in one call and cleared, and then the cut is sent.
        if (data.size() > 0) {
            Byte[] bytes = new Byte[data.size()];
            data.toArray(bytes); // Convert List to Byte array
            byte[] command = new byte[bytes.length];
            for (int i = 0; i < bytes.length; i++) {
                command[i] = bytes[i];
            }
            this.printer.write(command);
            data.clear(); // Clear buffer after printing
            cutPaper();
        }
    }

    /**
     * Sets print alignment for ESC/POS printers
     *
     * @param alignment 0=left, 1=center, 2=right
     */
    public void setAlignment(int alignment) {
        data.add((byte) 0x1B); // ESC
        data.add((byte) 0x61); // a
        data.add((byte) alignment);
    }

    /**
     * Sets text style for ESC/POS printers
     *
     * @param isBold      Enable bold
     * @param isDoubleHeight Enable double height
     * @param isDoubleWidth  Enable double width
     * @param isUnderline    Enable underline
     */
    public void setTextStyle(boolean isBold, boolean isDoubleHeight, boolean isDoubleWidth, boolean isUnderline) {
        // Build style byte combining multiple options
        int style = 0;
        // Flags combine by OR: bold, double height and double width give 0x08 | 0x10 | 0x20 =
        // 0x38.
        if (isBold) style |= 0x08;
        if (isDoubleHeight) style |= 0x10;
        if (isDoubleWidth) style |= 0x20;
        if (isUnderline) style |= 0x80;

        data.add((byte) 0x1B); // ESC
        data.add((byte) 0x21); // !
        data.add((byte) style);
    }
}
