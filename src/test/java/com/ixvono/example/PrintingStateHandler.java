/*
 * State handler that only records its hooks through ExampleWorkFlowService.record, so tests can
 * see when the engine calls them; entry reports the target state, exit the source state.
 */
package com.ixvono.example;

import com.ixvono.core.WorkFlowContext;
import com.ixvono.handlers.StateHandler;

public class PrintingStateHandler extends StateHandler {
    public void entry(WorkFlowContext ctx) {
        ExampleWorkFlowService.record(ctx, "entry " + ctx.getTargetState());
    }

    public void actions(WorkFlowContext ctx) {
        ExampleWorkFlowService.record(ctx, "actions " + ctx.getSourceState() + " " + ctx.getEvent() + " " + ctx.getEventParam());
    }

    public void exit(WorkFlowContext ctx) {
        ExampleWorkFlowService.record(ctx, "exit " + ctx.getSourceState());
    }
}
