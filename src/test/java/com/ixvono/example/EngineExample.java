/*
 * Loads the example order workflow and fires a fixed series of events at two orders, one in stock
 * and one not, printing each event, any refusal message and the resulting state code. Strict mode
 * is switched on only near the end, so B-2's first 'deliver' goes through the lenient path and the
 * same event is then fired again under strict mode.
 */
package com.ixvono.example;

import com.ixvono.core.WorkFlowException;

/** Loads order-workflow.xml and walks two orders through it. */
public class EngineExample {
    public static void main(String[] args) throws Exception {
        ExampleWorkFlowService service = ExampleWorkFlowService.load();
        Order a = new Order("A-1", true);
        fire(service, a, "addNote", null);
        fire(service, a, "submit", null);
        fire(service, a, "pay", "card");
        fire(service, a, "ship", null);
        fire(service, a, "deliver", null);
        fire(service, a, "rate", null);
        Order b = new Order("B-2", false);
        fire(service, b, "submit", null);
        fire(service, b, "pay", "card");
        fire(service, b, "ship", null);
        fire(service, b, "deliver", null); // not defined in BACKORDERED: ignored (not strict)
        service.setStrictMode(true);
        fire(service, b, "deliver", null);
        fire(service, a, "submit", null); // DELIVERED is final
    }

    /**
     * Refusals are caught and printed so the run goes on; the state is printed whether or not the
     * event changed it.
     */
    private static void fire(ExampleWorkFlowService service, Order order, String event, String guard) {
        System.out.println(order.getWorkFlowId() + " <- " + event + (guard != null ? "[" + guard + "]" : ""));
        try {
            service.setEvent(order, event, guard);
        } catch (WorkFlowException e) {
            System.out.println("    refused: " + e.getErrorMsg());
        }
        System.out.println("  state " + order.getWorkFlowState());
    }
}
