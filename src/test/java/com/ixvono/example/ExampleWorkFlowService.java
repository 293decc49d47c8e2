/*
 * Gives the workflow engine an in-memory back end for tests and the example: handlers are looked
 * up by class name, objects are kept by workflow id, and each update and registered transition is
 * appended to calls as a string that tests compare. Handlers add their own entries through record,
 * which reaches this instance through the context's service.
 */
package com.ixvono.example;

import com.ixvono.core.IWorkFlowVO;
import com.ixvono.core.WorkFlowContext;
import com.ixvono.core.WorkFlowServiceImpl;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** In-memory service: keeps objects in a map and records every call in {@link #calls}. */
public class ExampleWorkFlowService extends WorkFlowServiceImpl {
    /**
     * A test can put a ready handler here under its name; otherwise getHandler creates a new
     * instance of the named class on each call, which needs a public no-argument constructor.
     */
    public final Map<String, Object> handlers = new HashMap<String, Object>();
    public final Map<Object, IWorkFlowVO> store = new HashMap<Object, IWorkFlowVO>();
    public final List<String> calls = new ArrayList<String>();

    public static ExampleWorkFlowService load() throws Exception {
        ExampleWorkFlowService service = new ExampleWorkFlowService();
        InputStream in = ExampleWorkFlowService.class.getResourceAsStream("/example/order-workflow.xml");
        service.config(in);
        return service;
    }

    /**
     * The cast fails unless the context's service is an ExampleWorkFlowService.
     */
    public static void record(WorkFlowContext ctx, String call) {
        ExampleWorkFlowService service = (ExampleWorkFlowService) ctx.getWorkFlowService();
        service.calls.add(call);
        System.out.println("    " + call);
    }

    public Object getHandler(String handler) throws Exception {
        Object h = handlers.get(handler);
        return h != null ? h : Class.forName(handler).newInstance();
    }

    public IWorkFlowVO readObject(Object domainId) {
        return store.get(domainId);
    }

    /**
     * Keyed by workflow id, so saving another object with the same id replaces the first; records
     * e.g. 'update T-1 2'.
     */
    public void updateObject(IWorkFlowVO object) {
        store.put(object.getWorkFlowId(), object);
        calls.add("update " + object.getWorkFlowId() + " " + object.getWorkFlowState());
    }

    public void registerTransition(WorkFlowContext ctx, String description) {
        calls.add("register " + description);
        System.out.println("    register: " + description);
    }
}
