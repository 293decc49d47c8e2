/*
 * Decision handler that answers 'available' or 'missing' from the order's stock flag, recording
 * the answer first; the context object must be an Order.
 */
package com.ixvono.example;

import com.ixvono.core.WorkFlowContext;
import com.ixvono.handlers.DecisionHandler;

public class StockDecisionHandler extends DecisionHandler {
    public String execute(WorkFlowContext ctx) {
        String value = ((Order) ctx.getObject()).isInStock() ? "available" : "missing";
        ExampleWorkFlowService.record(ctx, "decide " + value);
        return value;
    }
}
