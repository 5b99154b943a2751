/*
 * Holds the sticker label strings as constants. The private constructor stops anyone making an
 * instance.
 */
package com.selnonex.peoplefirst.model;

public final class MessageStickerData {

    public static final String MILEAGE = "Mileage";
    public static final String OVERTIME = "Overtime";
    public static final String HOLIDAY_BALANCE = "Holiday Balance";
    public static final String LIST_HOLIDAYS = "List Holidays";
    public static final String BOOK_HOLIDAY = "Book Holiday";
    public static final String NEXT_HOLIDAY = "Next Holiday";
    public static final String RECEIPT = "Receipt";

    private MessageStickerData() {}
}
