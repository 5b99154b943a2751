/*
 * Receipt card holding a title, key/value facts, line items, one standalone button, optional
 * totals and the inherited action buttons. Facts and items are nested list entries that each draw
 * an id from their own class counter and expose it through getViewId. The totals live in a small
 * holder whose fields the card reads directly. When the holder is absent, the total, tax and VAT
 * getters return null.
 */
package com.selnonex.talksuitecore.model.card;

import com.selnonex.pfcore.binding.ListItemComparable;
import com.selnonex.talksuitecore.model.attachments.Button;

import java.util.List;
import java.util.Objects;

public class ReceiptCard extends ActionCard {

    private final String title;
    private final List<Fact> facts;
    private final List<Item> items;
    /**
     * A single receipt-level button, separate from the inherited buttons list; both are scored and
     * compared.
     */
    private final Button button;
    private final FinancialInfo financial;

    public ReceiptCard(String title, List<Fact> facts, List<Item> items,
                       Button button, FinancialInfo financial, List<Button> buttons) {
        super(VIEWTYPE_RECEIPT, buttons);
        this.title = title;
        this.facts = facts;
        this.items = items;
        this.button = button;
        this.financial = financial;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), title, facts, items, button, financial);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ReceiptCard)) return false;
        ReceiptCard that = (ReceiptCard) o;
        // FinancialInfo overrides neither equals nor hashCode, so receipts match on it only when
        // they share the same holder instance.
        return super.equals(o) &&
                Objects.equals(title, that.title) &&
                Objects.equals(facts, that.facts) &&
                Objects.equals(items, that.items) &&
                Objects.equals(button, that.button) &&
                Objects.equals(financial, that.financial);
    }

    public String getTitle() {
        return title;
    }

    public List<Fact> getFacts() {
        return facts;
    }

    public List<Item> getItems() {
        return items;
    }

    public Button getButton() {
        return button;
    }

    public boolean hasFinancialInfo() {
        return financial != null;
    }

    public String getTotal() {
        // The enclosing class may read the nested holder's private fields directly.
        return hasFinancialInfo() ? financial.total : null;
    }

    public String getTax() {
        return hasFinancialInfo() ? financial.tax : null;
    }

    public String getVat() {
        return hasFinancialInfo() ? financial.vat : null;
    }

    @Override
    public int predictSizeScore() {
        // Each present title, fact, item and financial block adds 10, the single button adds 20
        // and each list button adds 20. For example, a title, three facts, two items, totals, a
        // button and two buttons give 10 + 30 + 20 + 10 + 20 + 40 = 130.
        int score = 0;
        if (getTitle() != null) score += Card.TEXT_POINTS;
        if (facts != null) score += facts.size() * Card.TEXT_POINTS;
        if (items != null) score += items.size() * Card.TEXT_POINTS;
        if (financial != null) score += Card.TEXT_POINTS;
        if (button != null) score += Card.BUTTON_POINTS;
        if (getButtons() != null) score += getButtons().size() * BUTTON_POINTS;
        return score;
    }

    public static class Fact implements ListItemComparable {
        /**
         * Counter private to Fact and separate from those of Card and Item, so a Fact id can equal
         * some card or item id.
         */
        private static int counter = 0;

        private final String key;
        private final String value;
        private final int id;

        public Fact(String key, String value) {
            // Synchronized on the class so that concurrent constructions never receive the same
            // id.
            synchronized (Fact.class) {
                this.id = counter++;
            }
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Fact fact = (Fact) o;
            // Because of the id comparison, two facts built with the same key and value still
            // differ.
            return id == fact.id &&
                    Objects.equals(key, fact.key) &&
                    Objects.equals(value, fact.value);
        }

        @Override
        public int hashCode() {
            return Objects.hash(id, key, value);
        }

        @Override
        public int getViewId() {
            return id;
        }
    }

    public static class Item implements ListItemComparable {
        /**
         * Own counter, incremented under the Item class lock in the constructor in the same way as
         * for Fact.
         */
        private static int counter = 0;

        private final String title;
        private final String subTitle;
        private final String text;
        private final String price;
        private final int quantity;
        private final Button button;
        private final int id;

        public Item(String title, String subTitle, String text,
                    String price, int quantity, Button button) {
            synchronized (Item.class) {
                this.id = counter++;
            }
            this.title = title;
            this.subTitle = subTitle;
            this.text = text;
            this.price = price;
            this.quantity = quantity;
            this.button = button;
        }

        public final String getTitle() {
            return title;
        }

        public final String getSubTitle() {
            return subTitle;
        }

        public final String getText() {
            return text;
        }

        public final String getPrice() {
            return price;
        }

        public final int getQuantity() {
            return quantity;
        }

        public final Button getButton() {
            return button;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Item item = (Item) o;
            // As with Fact, the per-instance id makes separately built items unequal whatever
            // their content.
            return id == item.id &&
                    quantity == item.quantity &&
                    Objects.equals(title, item.title) &&
                    Objects.equals(subTitle, item.subTitle) &&
                    Objects.equals(text, item.text) &&
                    Objects.equals(price, item.price) &&
                    Objects.equals(button, item.button);
        }

        @Override
        public int hashCode() {
            return Objects.hash(id, title, subTitle, text, price, quantity, button);
        }

        @Override
        public int getViewId() {
            return id;
        }
    }

    /**
     * Plain holder for the receipt total, tax and VAT strings, any of which may be null.
     */
    public static class FinancialInfo {
        private final String total;
        private final String tax;
        private final String vat;

        public FinancialInfo(String total, String tax, String vat){
            this.total = total;
            this.tax = tax;
            this.vat = vat;
        }
    }
}
