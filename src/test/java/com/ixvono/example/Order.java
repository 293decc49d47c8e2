/*
 * Minimal workflow object: an id, an integer state code that starts at 1, and a stock flag that
 * StockDecisionHandler reads to pick its case.
 */
package com.ixvono.example;

import com.ixvono.core.IWorkFlowVO;

/** Domain object driven by the workflow. */
public class Order implements IWorkFlowVO {
    private String id;
    private int state = 1;
    private boolean inStock = true;

    /**
     * Leaves the id null and the order in stock.
     */
    public Order() {
    }

    public Order(String id, boolean inStock) {
        this.id = id;
        this.inStock = inStock;
    }

    public Object getWorkFlowId() {
        return id;
    }

    public int getWorkFlowState() {
        return state;
    }

    public void setWorkFlowState(int newState) {
        this.state = newState;
    }

    public boolean isInStock() {
        return inStock;
    }
}
