/*
 * Transition handler that records validation and execution through ExampleWorkFlowService.record
 * and never blocks a transition.
 */
package com.ixvono.example;

import com.ixvono.core.WorkFlowContext;
import com.ixvono.handlers.TransitionHandler;

public class PrintingTransitionHandler extends TransitionHandler {
    public boolean validate(WorkFlowContext ctx) {
        ExampleWorkFlowService.record(ctx, "validate " + describe(ctx));
        return true;
    }

    public void execute(WorkFlowContext ctx) {
        ExampleWorkFlowService.record(ctx, "execute " + describe(ctx));
    }

    /**
     * Gives e.g. 'pay[card] 2->3', or 'submit 1->2' when the guard is null.
     */
    private static String describe(WorkFlowContext ctx) {
        String guard = ctx.getGuard() != null ? "[" + ctx.getGuard() + "]" : "";
        return ctx.getEvent() + guard + " " + ctx.getSourceState() + "->" + ctx.getTargetState();
    }
}
