/*
 * Collects LineItemModel objects into an ArrayList, either directly or through the chained
 * line-item builders it hands out, and returns that list for the transaction DTO.
 */
package io.nemesis.platform.module.tax.avalara.core.dto;

import java.util.ArrayList;

import net.avalara.avatax.rest.client.models.LineItemModel;

public final class LineItemListBuilder {
    /**
     * Null until withNewList or withList is called. Adding before then throws
     * NullPointerException.
     */
    private ArrayList<LineItemModel> lineItemModels;

    public static LineItemListBuilder newBuilder() {
        return new LineItemListBuilder();
    }

    private LineItemListBuilder() {

    }

    public LineItemListBuilder withNewList () {
        this.lineItemModels = new ArrayList<>();
        return this;
    }

    /**
     * Adopts the caller's list by reference, so later additions change that same list.
     */
    public LineItemListBuilder withList(ArrayList<LineItemModel> lineItemModels) {
        this.lineItemModels = lineItemModels;
        return this;
    }

    public LineItemListBuilder addLineItemModel(LineItemModel lineItemModel) {
        this.lineItemModels.add(lineItemModel);
        return this;
    }

    /**
     * Returns the internal list itself, so lines added after build still appear in it.
     */
    public ArrayList<LineItemModel> build() {
        return lineItemModels;
    }

    /**
     * The returned builder is linked back to this instance, which lets its addLineItemToList
     * append here.
     */
    public AvalaraLineItemDto.Builder addLineItem() {
        AvalaraLineItemDto.Builder builder = AvalaraLineItemDto.newBuilder();
        builder.withLineItemListBuilder(this);
        return builder;
    }
}
