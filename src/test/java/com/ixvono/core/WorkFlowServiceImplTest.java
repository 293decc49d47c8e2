/*
 * Checks the workflow service loaded from the example order definition: that configuration rejects
 * a transition to an undefined state, how plain, guarded and decision transitions fire, and how
 * undefined events and final states are refused. Each test gets a newly loaded service from setUp,
 * so the recorded calls start empty and strict mode switched on in one test does not leak into
 * another. The expected call lists fix the order in which the service drives the handlers: decide,
 * validate, exit, execute, entry, then update and register.
 */
package com.ixvono.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ixvono.example.ExampleWorkFlowService;
import com.ixvono.example.Order;

import java.io.ByteArrayInputStream;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

public class WorkFlowServiceImplTest {
    private ExampleWorkFlowService service;

    @Before
    public void setUp() throws Exception {
        // A new instance per test, because calls and strict mode are state held on the service.
        service = ExampleWorkFlowService.load();
    }

    /**
     * Puts the order straight into the given state code without firing any event, and leaves it
     * out of the service's store; every order built here has id T-1.
     */
    private Order orderIn(int state, boolean inStock) {
        Order order = new Order("T-1", inStock);
        order.setWorkFlowState(state);
        return order;
    }

    @Test
    public void loadsAndValidatesWorkflow() throws Exception {
        assertEquals("Order", service.getObjectName());
        assertTrue(service.isFinalState(6));
        assertFalse(service.isFinalState(2));

        // The only transition points at a name that no state or decision defines, so config must
        // throw before any event is fired.
        String bad = "<workflow name='bad' objectName='Order' objectClass='com.ixvono.example.Order'>"
                + "<state code='1' name='A'><transition event='go' to='NOWHERE'/></state></workflow>";
        try {
            new ExampleWorkFlowService().config(new ByteArrayInputStream(bad.getBytes("UTF-8")));
            fail("invalid workflow accepted");
        } catch (Exception e) {
            // The message names the missing target, the state that uses it and the workflow.
            assertEquals("undefined transition target 'NOWHERE' in state 'A' in workflow 'bad'", e.getMessage());
        }
    }

    @Test
    public void firesPlainGuardedAndDecisionTransitions() {
        Order order = orderIn(1, true);
        service.setEvent(order, "submit");
        assertEquals(2, order.getWorkFlowState());
        // Validation runs before the source state is left, and update and register follow entry;
        // the register text uses the state names NEW and PENDING for codes 1 and 2.
        assertEquals(Arrays.asList("validate submit 1->2", "exit 1", "execute submit 1->2", "entry 2", "update T-1 2",
                "register SE PASA EL OBJETO Order [T-1] DEL ESTADO 'NEW' AL ESTADO 'PENDING' POR EL EVENTO 'submit'"),
                service.calls);

        // Same event, different guard: from state 2, 'cod' leads to 4 while 'card' leads to 3,
        // shown on the order left in state 2 above.
        Order cod = orderIn(2, true);
        service.setEvent(cod, "pay", "cod");
        assertEquals(4, cod.getWorkFlowState());
        service.setEvent(order, "pay", "card");
        assertEquals(3, order.getWorkFlowState());

        // Cleared so that the list below holds only the calls made for 'ship'.
        service.calls.clear();
        Order missing = orderIn(3, false);
        service.setEvent(missing, "ship");
        assertEquals(5, missing.getWorkFlowState());
        // The decision handler runs first and answers 'missing' for an out-of-stock order; the
        // later calls already report the resolved target 5, not the decision's name.
        assertEquals(Arrays.asList("decide missing", "validate ship 3->5", "exit 3", "execute ship 3->5", "entry 5",
                "update T-1 5",
                "register SE PASA EL OBJETO Order [T-1] DEL ESTADO 'PAID' AL ESTADO 'BACKORDERED' POR EL EVENTO 'ship'"),
                service.calls);
    }

    /**
     * Fails after ten seconds instead of hanging if the unmatched decision never returns.
     */
    @Test(timeout = 10000)
    public void decisionWithNoMatchingCaseFailsAndKeepsTheState() throws Exception {
        // The decision has only a 'missing' case, while an in-stock order makes the handler answer
        // 'available'.
        String xml = "<workflow name='w' objectName='Order' objectClass='com.ixvono.example.Order'>"
                + "<state code='3' name='PAID'><transition event='ship' to='CHECK'/></state>"
                + "<state code='5' name='BACKORDERED'/>"
                + "<decision name='CHECK' handler='com.ixvono.example.StockDecisionHandler'>"
                + "<case value='missing' to='BACKORDERED'/></decision></workflow>";
        ExampleWorkFlowService partial = new ExampleWorkFlowService();
        partial.config(new ByteArrayInputStream(xml.getBytes("UTF-8")));
        Order order = orderIn(3, true);
        try {
            partial.setEvent(order, "ship");
            fail("no case matched, yet the event went through");
        } catch (WorkFlowException e) {
            assertEquals("Error inesperado", e.getErrorMsg());
        }
        // The refused event leaves the order in its source state.
        assertEquals(3, order.getWorkFlowState());
    }

    @Test
    public void checksEventsStrictModeAndFinalState() {
        Order order = orderIn(1, true);
        service.checkEvent(order, "submit");
        // Outside strict mode an event the state does not define passes checkEvent, and setEvent
        // ignores it: no state change and no handler calls.
        service.checkEvent(order, "deliver");      // undefined: ignored
        service.setEvent(order, "deliver");
        assertEquals(1, order.getWorkFlowState());
        assertTrue(service.calls.isEmpty());

        // From here the same undefined event must raise instead.
        service.setStrictMode(true);
        try {
            service.checkEvent(order, "deliver");
            fail("undefined event accepted in strict mode");
        } catch (WorkFlowException e) {
            assertEquals("El evento no es valido", e.getErrorMsg());
        }
        // Code 9 is a final state, named CANCELLED in the refusal message.
        Order cancelled = orderIn(9, true);
        try {
            service.setEvent(cancelled, "submit");
            fail("event accepted in a final state");
        } catch (WorkFlowException e) {
            assertEquals("El objeto esta en un estado final", e.getErrorMsg());
            assertTrue(e.getMessage().contains("del estado 'CANCELLED'"));
        }
        assertEquals(9, cancelled.getWorkFlowState());
    }
}
