/*
 * Loads and checks a workflow definition of states, decisions and transitions, then moves domain
 * objects between states when events are fired. setWorkFlow, called directly or through read from
 * XML, must run first. It resolves the domain class, indexes states by name and integer code and
 * decisions by name in one shared namespace, and obtains handler instances from the provider,
 * throwing an Exception on any inconsistency. At run time a caller builds a WorkFlowContext with
 * createWorkFlowContext, may check it with validateEvent, and passes it to changeState.
 * changeState resolves the target through the matching transition and any chain of decisions, then
 * calls the transition and state handlers in a fixed order before the provider persists and
 * records the change.
 */
package com.ixvono.core;

import com.ixvono.beans.AbstractWorkFlowBean;
import com.ixvono.beans.CaseBean;
import com.ixvono.beans.DecisionBean;
import com.ixvono.beans.StateBean;
import com.ixvono.beans.TransitionBean;
import com.ixvono.beans.WorkFlowBean;
import com.ixvono.handlers.AbstractWorkFlowHandler;
import com.ixvono.handlers.DecisionHandler;
import com.ixvono.handlers.StateHandler;
import com.ixvono.handlers.TransitionHandler;
import com.ixvono.readers.XmlWorkFlowReader;
import com.ixvono.utils.WorkFlowUtils;

import java.io.InputStream;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Executa um workflow (estados, decisões e transições) sobre objetos
 * de domínio que implementam 'IWorkFlowVO'.
 */
public class WorkFlowRunner
{
    /**
     * Result codes of validateEvent: OK (0) means the event may be fired in the given state, and
     * each other value names the first check that failed, in the order validateEvent runs them.
     */
    protected final static int OK = 0;
    protected final static int ERROR_INVALID_OBJECT = 1;
    protected final static int ERROR_INVALID_CURRENT_STATE = 2;
    protected final static int ERROR_INVALID_EVENT = 3;
    protected final static int ERROR_FINAL_STATE = 4;
    protected final static int ERROR_VALIDATION = 5;
    protected final static int ERROR_UNEXPECTED = 6;
    
    /**
     * Definition being run, assigned by setWorkFlow before any verification so the verifier
     * methods can read its names and lists.
     */
    private WorkFlowBean workflow = null;
    /**
     * Filled by verifyDomainObject only after all of its checks pass; both stay null until then.
     */
    private String domainObjectName = null;
    private Class<?> domainObjectClass = null;
    
    /**
     * States and decisions by name in a single namespace, so a decision cannot reuse a state's
     * name; transition and case targets are resolved here.
     */
    private Map<String, AbstractWorkFlowBean> BEANS = new HashMap<String, AbstractWorkFlowBean>();
    /**
     * States by integer code, parsed from each state's code text in verifyStates; this is how the
     * object's current workflow state is resolved.
     */
    private Map<Integer, StateBean> BEANS_BY_CODE = new HashMap<Integer, StateBean>();
    /**
     * Handler instances keyed by the handler name written in the definition, not by bean; beans
     * naming the same handler share one entry, and the instance registered last is kept.
     */
    private Map<String, AbstractWorkFlowHandler> HANDLERS = new HashMap<String, AbstractWorkFlowHandler>();
    
    /**
     * Supplies handler instances, the service placed in each context, and the persistence and
     * logging calls made at the end of changeState.
     */
    private WorkFlowRunnerProvider workFlowRunnerProvider = null;

    /**
     * Construtor.
     */
    protected WorkFlowRunner(WorkFlowRunnerProvider workFlowRunnerProvider)
    {
        this.workFlowRunnerProvider = workFlowRunnerProvider;
    }
    
    /**
     * Carrega um workflow e instancia seus handlers
     */
    protected void setWorkFlow(WorkFlowBean workflow)
        throws Exception
    {
        // The maps are never cleared. A failed load leaves a partly filled runner, and a second
        // call on the same runner fails as soon as it meets a state name that is already
        // registered.
        this.workflow = workflow;
        // Order matters: decisions are checked against names already taken by states, and
        // transitions come last because their targets must already be registered as states or
        // decisions.
        this.verifyDomainObject();
        this.verifyStates();
        this.verifyDecisions();
        this.verifyCases();
        this.verifyTransitions();
    }

    /**
     * Lê um workflow através de um XML e instancia seus handlers
     */
    protected void read(InputStream istream)
        throws Exception
    {
        // Parsing is delegated to the XML reader; its result goes through the same checks as a
        // definition built in code.
        setWorkFlow(new XmlWorkFlowReader().read(istream));
    }

    /**
     * Cria um contexto de workflow para execução de um evento para determinado objeto
     */
    protected WorkFlowContext createWorkFlowContext(IWorkFlowVO object, String event, String fxGuard, Object eventParam, String fxSourceId, String fxObservations)
    {
        WorkFlowContext wfc = new WorkFlowContext();
        wfc.setWorkFlowService(workFlowRunnerProvider.getWorkFlowService());
        wfc.setObject(object);
        // The source state is captured from the object now. If the object's state changes before
        // changeState runs, the context still carries the old value.
        wfc.setSourceState(object.getWorkFlowState());
        // Stays null until changeState resolves the target.
        wfc.setTargetState(null);
        wfc.setSourceId(fxSourceId);
        // The event time is the moment the context is created, not the moment of the state change.
        wfc.setFxEvent(Calendar.getInstance().getTime());
        wfc.setEvent(event);
        wfc.setGuard(fxGuard);
        wfc.setEventParam(eventParam);
        wfc.setObservations(fxObservations);
        return wfc;
    }
    
    /**
     * Retorna o nome do objeto de domínio
     */
    protected String getDomainObjectName()
    {
        return domainObjectName;
    }

    /**
     * Retorna a classe do objeto de domínio
     */
    protected Class<?> getDomainObjectClass()
    {
        return domainObjectClass;
    }

    private AbstractWorkFlowBean getBean(String name)
    {
        return BEANS.get(name);
    }

    /**
     * The name argument is not used: the bean is stored under its own getName(), which
     * verifyStates and verifyDecisions have already checked is non-empty.
     */
    private void setBean(String name, AbstractWorkFlowBean bean)
    {
        BEANS.put(bean.getName(), bean);
    }

    private boolean isBean(String name)
    {
        return getBean(name) != null;
    }

    private AbstractWorkFlowHandler getHandler(String name)
    {
        return HANDLERS.get(name);
    }

    private void setHandler(String name, AbstractWorkFlowHandler handler)
    {
        HANDLERS.put(name, handler);
    }

    /**
     * Retorna o nome de um estado do workflow através do seu código.
     */
    protected String getStateName(Integer code)
    {
        // Precondition: the code is registered. Otherwise getState returns null and this throws
        // NullPointerException.
        return getState(code).getName();
    }
    
    private StateBean getState(String name)
    {
        AbstractWorkFlowBean bean = getBean(name);
        if (bean == null) return null;
        // Returns null when the name belongs to a decision, so isState is false for decision
        // names.
        return bean instanceof StateBean ? (StateBean)bean : null;
    }

    private boolean isState(String name)
    {
        return getState(name) != null;
    }
    
    private boolean isFinalState(String name)
    {
        try
        {
            // A state is final when its transition list is empty. An unknown name or a null list
            // ends in a caught exception and counts as not final.
            return getState(name).getTransitions().isEmpty();
        }
        catch(Exception e)
        {
            return false;
        }
    }
    
    private StateBean getState(Integer code)
    {
        return BEANS_BY_CODE.get(code);
    }
    
    private void setState(Integer code, StateBean state)
    {
        BEANS_BY_CODE.put(code, state);
    }

    /**
     * Needs the domain class set by setWorkFlow; instances of subclasses also pass.
     */
    private boolean isDomainObject(IWorkFlowVO object)
    {
        return(getDomainObjectClass().isAssignableFrom(object.getClass()));
    }
    
    private boolean isState(Integer code)
    {
        return getState(code) != null;
    }
    
    /**
     * Retorna se um determinado estado do workflow é um estado final ou não.
     */
    protected boolean isFinalState(Integer code)
    {
        try
        {
            // Same rule as the name-based overload: an empty list means final, and an unknown code
            // or a null list gives false. A state with action events but no transitions is
            // therefore final.
            return getState(code).getTransitions().isEmpty();
        }
        catch(Exception e)
        {
            return false;
        }
    }

    /**
     * Verifica se um evento é aplicável a um estado e pode ser disparado
     */
    protected boolean isStateEvent(int state, String event, String fxGuard)
    {
        // An event passes if it is one of the state's action events, which run in place without a
        // state change, or if it resolves to a transition under the guard rules of getTransition.
        return isActionEvent(state, event) || isTransitionEvent(state, event, fxGuard);
    }

    private StateBean getState(Integer code, String event, String fxGuard)
    {
        try
        {
            // Null when no transition matches or when its target is a decision rather than a
            // state, since getState(null) finds nothing.
            return getState( getTarget(code, event, fxGuard) );
        }
        catch(Exception e)
        {
            return null;
        }
    }
    
    private boolean isState(Integer code, String event, String fxGuard)
    {
        return getState(code, event, fxGuard) != null;
    }

    private TransitionBean getTransition(Integer code, String event, String fxGuard)
    {
        try
        {
            // An unknown code or a null event raises an exception that is caught below, and the
            // result is null, meaning no transition.
            StateBean state = getState(code);
            TransitionBean oTrueTransition = null;
            int nTrueTransitionCount = 0;
            if (state.getTransitions() != null)
            {
                for(TransitionBean transition : state.getTransitions())
                {
                    // First pass counts the transitions for this event whatever their guard,
                    // remembering the last one seen.
                    if (event.equals(transition.getEvent())) // PODE TER MAIS DE UM EVENTO IGUAL
                    {
                        oTrueTransition = transition;
                        nTrueTransitionCount++;
                    }
                }
            }
            // UMA ÚNICA TRANSIÇÃO SEM GUARDA PARA O EVENTO É ACEITA SEM COMPARAR A GUARDA INFORMADA
            if ( nTrueTransitionCount == 1 && WorkFlowUtils.isNullOrEmpty(oTrueTransition.getGuard()) )
            {
                // Example: a state whose only APPROVE transition has no guard returns it for event
                // APPROVE with any guard, even X. If that single transition has guard A, the
                // second pass runs instead.
                return oTrueTransition;
            }
            if (state.getTransitions() != null)
            {
                for(TransitionBean transition : state.getTransitions())
                {
                    // Second pass compares qualified names. With transitions APPROVE[A] and
                    // APPROVE[B], event APPROVE with guard B gives APPROVE[B] and returns the
                    // second. An empty guard gives APPROVE, which only matches a transition
                    // without guard. The first match in list order wins.
                    if (getEventName(event, fxGuard).equals(getEventName(transition.getEvent(), transition.getGuard())))
                    {
                        return transition;
                    }
                }
            }
            return null;
        }
        catch(Exception e)
        {
            return null;
        }
    }

    private String getTarget(Integer code, String event, String fxGuard)
    {
        try
        {
            TransitionBean transition = getTransition(code, event, fxGuard);
            // When no transition matches, the resulting NullPointerException is caught and mapped
            // to null.
            return transition.getTo();
        }
        catch(Exception e)
        {
            return null;
        }
    }

    private boolean isTransition(Integer code, String event, String fxGuard)
    {
        return getTransition(code, event, fxGuard) != null;
    }
    
    private DecisionBean getDecision(String name)
    {
        AbstractWorkFlowBean bean = getBean(name);
        if (bean == null) return null;
        return bean instanceof DecisionBean ? (DecisionBean)bean : null;
    }
    
    private boolean isDecision(String name)
    {
        return getDecision(name) != null;
    }

    private DecisionBean getDecision(Integer code, String event, String fxGuard)
    {
        try
        {
            // Null unless the matching transition's target names a decision.
            return getDecision(getTarget(code, event, fxGuard));
        }
        catch(Exception e)
        {
            return null;
        }
    }
    
    private boolean isDecision(Integer code, String event, String fxGuard)
    {
        return getDecision(code, event, fxGuard) != null;
    }
    
    /**
     * Retorna o nome qualificado do evento para ser usado nas verificações.
     * O evento pode possuir uma cláusula de guarda, ex.: "EVENTNAME[GUARDA]"
     */
    protected String getEventName(String event, String fxGuard)
    {
        // The event is passed through getNotNull, and the guard is appended only when both parts
        // are non-empty. For example, SUBMIT with URGENT gives SUBMIT[URGENT], and SUBMIT with an
        // empty guard gives SUBMIT.
        event = WorkFlowUtils.getNotNull(event);
        if (WorkFlowUtils.isNotEmpty(event) && WorkFlowUtils.isNotEmpty(fxGuard))
        {
            event = event + "[" + fxGuard + "]";
        }
        return event;
    }

    private boolean isActionEvent(Integer code, String event)
    {
        try
        {
            // Action events come from the state's events text, which verifyTransitions splits on
            // commas; the guard plays no part here. An unknown code raises a caught exception and
            // gives false.
            return WorkFlowUtils.contains(getState(code).getEvents(), event);
        }
        catch(Exception e)
        {
            return false;
        }
    }

    private boolean isTransitionEvent(Integer code, String event, String fxGuard)
    {
        return getTransition(code, event, fxGuard) != null;
    }
    
    /**
     * Valida se um evento pode ser disparado dependendo de alguns
     * fatores, como um estado que já seja um estado final do workflow
     * ou um estado que não possua uma transição com um determinado
     * evento.
     */
    protected int validateEvent(IWorkFlowVO object, int currentState, String event, String fxGuard)
        throws Exception
    {
        // VALIDA SE É UM OBJETO DO WORKFLOW
        if (!isDomainObject(object)) return ERROR_INVALID_OBJECT;
        // VALIDA SE É UM ESTADO VÁLIDO
        if (!isState(currentState)) return ERROR_INVALID_CURRENT_STATE;
        // VALIDA SE É UM EVENTO VÁLIDO
        if (!isStateEvent(currentState, event, fxGuard)) return isFinalState(currentState) ? ERROR_FINAL_STATE : ERROR_INVALID_EVENT;
        // VALIDA SE É TRANSIÇÃO E SE ESTÁ EM ESTADO FINAL
        if (isTransitionEvent(currentState, event, fxGuard) && isFinalState(currentState)) return ERROR_FINAL_STATE;
        // RETORNA 0 SE DEU TUDO CERTO
        return OK;
    }

    private StateHandler getStateHandler(String handlername)
    {
        AbstractWorkFlowHandler handler = getHandler(handlername);
        if (handler == null) return null;
        // Null if the name is not registered or maps to a handler of another kind, which makes the
        // callers below skip the handler call.
        return handler instanceof StateHandler ? (StateHandler)handler : null;
    }

    private DecisionHandler getDecisionHandler(String handlername)
    {
        AbstractWorkFlowHandler handler = getHandler(handlername);
        if (handler == null) return null;
        return handler instanceof DecisionHandler ? (DecisionHandler)handler : null;
    }

    private TransitionHandler getTransitionHandler(String handlername)
    {
        AbstractWorkFlowHandler handler = getHandler(handlername);
        if (handler == null) return null;
        return handler instanceof TransitionHandler ? (TransitionHandler)handler : null;
    }

    private void verifyDomainObject()
        throws Exception
    {
        Object object;
        try
        {
            // Both the logical object name and the class name are required.
            if ( WorkFlowUtils.isNullOrEmpty(workflow.getObjectName()) )
            {
                throw new Exception("object name is empty in workflow '" + workflow.getName() + "'");
            }
            if ( WorkFlowUtils.isNullOrEmpty(workflow.getObjectClass()) )
            {
                throw new Exception("object class is empty in workflow '" + workflow.getName() + "'");
            }
            // The class is checked against IWorkFlowVO by creating an instance through its
            // no-argument constructor, so the domain class needs an accessible one. Only the
            // instance's class is kept.
            object = Class.forName(workflow.getObjectClass()).newInstance();
            if (!(object instanceof IWorkFlowVO) )
            {
                throw new Exception("object class '" + workflow.getObjectClass() + "' not implements IWorkFlowVO interface in workflow '" + workflow.getName() + "'");
            }
            domainObjectName = workflow.getObjectName();
            domainObjectClass = object.getClass();
        }
        catch(ClassNotFoundException e)
        {
            // Lookup and construction failures are each turned into a plain Exception naming the
            // workflow; only construction failures keep the cause.
            throw new Exception("object class '" + workflow.getObjectClass() + "' not found in workflow '" + workflow.getName() + "'");
        }
        catch(InstantiationException | IllegalAccessException | RuntimeException e)
        {
            throw new Exception("object class '" + workflow.getObjectClass() + "' not created in workflow '" + workflow.getName() + "'", e);
        }
    }
    
    private void verifyStates()
        throws Exception
    {
        // A null states list is accepted and leaves both state maps empty.
        if (workflow.getStates() == null) return;
        Integer code;
        for(StateBean state : workflow.getStates())
        {
            if ( WorkFlowUtils.isNullOrEmpty(state.getName()) )
            {
                throw new Exception("undefined state name in workflow '" + workflow.getName() + "'");
            }
            if ( WorkFlowUtils.isNullOrEmpty(state.getCode()) )
            {
                throw new Exception("undefined code in state '" + state.getName() + "' in workflow '" + workflow.getName() + "'");
            }
            // The code is text in the definition and must parse as an integer, because
            // BEANS_BY_CODE and the object's workflow state use integers.
            if (!WorkFlowUtils.isInteger(state.getCode()) )
            {
                throw new Exception("invalid code in state '" + state.getName() + "' in workflow '" + workflow.getName() + "'");
            }
            code = WorkFlowUtils.getInteger(state.getCode());
            // Name and code must each be unique among states. Decisions are registered later, so
            // only earlier states are seen here.
            if ( isState(state.getName()) )
            {
                throw new Exception("duplicated state '" + state.getName() + "' in workflow '" + workflow.getName() + "'");
            }
            if ( isState(code) )
            {
                throw new Exception("duplicated code '" + state.getCode() + "' in state '" + state.getName() + "' in workflow '" + workflow.getName() + "'");
            }
            // Both indexes and the handler are updated per state, so an exception on a later state
            // leaves the earlier ones registered.
            setBean(state.getName(), state);
            setState(code, state);
            registryStateHandler(state);
        }
    }

    private void verifyDecisions()
        throws Exception
    {
        if (workflow.getDecisions() == null) return;
        for(DecisionBean decision : workflow.getDecisions())
        {
            if ( WorkFlowUtils.isNullOrEmpty(decision.getName()) )
            {
                throw new Exception("undefined decision name in workflow '" + workflow.getName() + "'");
            }
            // isBean also covers states, so a decision is rejected if its name matches any state
            // or another decision.
            if ( isBean(decision.getName())  )
            {
                throw new Exception("duplicated name '" + decision.getName() + "' in workflow '" + workflow.getName() + "'");
            }
            setBean(decision.getName(), decision);
            // Unlike states and transitions, a decision must name a handler, because the handler's
            // result picks the case; registryDecisionHandler throws otherwise.
            registryDecisionHandler(decision);
        }
    }

    private void verifyTransitions()
        throws Exception
    {
        if (workflow.getStates() == null) return;
        // Both maps are cleared after each state, so the same event name may appear in different
        // states.
        Map<String, String> eventsMap = new HashMap<String, String>();
        Map<String, String> transitionsMap = new HashMap<String, String>();
        for(StateBean state : workflow.getStates())
        {
            String events = state.getEvents();
            if (WorkFlowUtils.isNotEmpty(events))
            {
                // Example: events PRINT,PRINT fail on the second token, while PRINT,SEND registers
                // both as action events of this state.
                String[] tokens = WorkFlowUtils.toStringArray(events, ",");
                for(String event : tokens)
                {
                    Object obj = eventsMap.get(event);
                    if (obj != null)
                    {
                        throw new Exception("duplicated event '" + event + "'  in state '" + state.getName() + "' in workflow '" + workflow.getName() + "'");
                    }
                    eventsMap.put(event, event);
                }
            }
            if (state.getTransitions() != null)
            {
                for(TransitionBean transition : state.getTransitions())
                {
                    if ( WorkFlowUtils.isNullOrEmpty(transition.getEvent()) )
                    {
                        throw new Exception("undefined event in transition in state '" + state.getName() + "' in workflow '" + workflow.getName() + "'");
                    }
                    // COM A CLÁUSULA GUARDA, O EVENTO PODE APARECER DUAS VEZES
                    // OU MAIS, PORÉM DEVE POSSUIR UM VALOR DIFERENTE PARA A
                    // CLÁUSULA. ESTA VALIDAÇÃO É FEITA NO CÓDIGO ABAIXO
                    if ( eventsMap.get(transition.getEvent()) != null )
                    {
                        // A transition event may not also be an action event of the same state.
                        // For example, action PRINT together with a transition on PRINT is
                        // rejected.
                        throw new Exception("duplicated event '" + transition.getEvent() + "' in state '" + state.getName() + "' in workflow '" + workflow.getName() + "'");
                    }
                    
                    // Uniqueness is checked on the qualified name. APPROVE[A] and APPROVE[B] can
                    // coexist, but two unguarded APPROVE transitions, or two APPROVE[A]
                    // transitions, cannot.
                    String eventName = getEventName(transition.getEvent(), transition.getGuard());
                    Object obj = transitionsMap.get( eventName );
                    if (obj != null)
                    {
                        throw new Exception("duplicated event '" + eventName + "' in state '" + state.getName() + "' in workflow '" + workflow.getName() + "'");
                    }
                    transitionsMap.put(eventName, eventName);
                    
                    if ( WorkFlowUtils.isNullOrEmpty(transition.getTo()) )
                    {
                        throw new Exception("undefined transition target in state '" + state.getName() + "' in workflow '" + workflow.getName() + "'");
                    }
                    // The target may be a state or a decision; this lookup relies on verifyStates
                    // and verifyDecisions having run first.
                    if ( !isBean(transition.getTo()) )
                    {
                        throw new Exception("undefined transition target '" + transition.getTo() + "' in state '" + state.getName() + "' in workflow '" + workflow.getName() + "'");
                    }
                    // A transition handler is optional; only one that is named gets resolved.
                    registryTransitionHandler(state, transition);
                }
                transitionsMap.clear();
            }
            eventsMap.clear();
        }
    }

    private void verifyCases()
        throws Exception
    {
        // Only the case lists are checked here, not whether case targets exist. An unknown case
        // target surfaces at run time as the undefined target exception in getTarget.
        if (workflow.getDecisions() == null) return;
        Map<String, String> casesMap = new HashMap<String, String>();
        for(DecisionBean decision : workflow.getDecisions())
        {
            // A null case list and an empty case list are rejected with the same message.
            if (decision.getCases() == null)
            {
                throw new Exception("undefined cases in decision '" + decision.getName() + "' in workflow '" + workflow.getName() + "'");
            }
            if (decision.getCases().isEmpty())
            {
                throw new Exception("undefined cases in decision '" + decision.getName() + "' in workflow '" + workflow.getName() + "'");
            }
            for(CaseBean casee : decision.getCases())
            {
                if ( WorkFlowUtils.isNullOrEmpty(casee.getValue()) )
                {
                    throw new Exception("undefined case value in decision '" + decision.getName() + "' in workflow '" + workflow.getName() + "'");
                }
                if ( WorkFlowUtils.isNullOrEmpty(casee.getTo()) )
                {
                    throw new Exception("undefined case target in decision '" + decision.getName() + "' in workflow '" + workflow.getName() + "'");
                }
                
                // Case values must be unique within one decision. The map is cleared after each
                // decision, so the same value may recur in others.
                Object obj = casesMap.get( casee.getValue() );
                if (obj != null)
                {
                    throw new Exception("duplicated case value '" + casee.getValue() + "' in decision '" + decision.getName() + "' in workflow '" + workflow.getName() + "'");
                }
                casesMap.put( casee.getValue(), casee.getValue() );
            }
            casesMap.clear();
        }
    }

    private void registryStateHandler(StateBean state)
        throws Exception
    {
        if (state == null) return;
        if ( WorkFlowUtils.isNotEmpty(state.getHandler()) )
        {
            AbstractWorkFlowHandler handler = null;
            Object obj = null;
            try
            {
                // Any exception from the provider is swallowed and reported below as not found, so
                // its cause does not reach the caller.
                obj = workFlowRunnerProvider.getHandler(state.getHandler());
            }
            catch(Exception e)
            {
                
            }
            if (obj == null)
            {
                throw new Exception("state handler '" + state.getHandler() + "' not found in state '" + state.getName() + "' in workflow '" + workflow.getName() + "'");
            }
            else
            {
                // A handler object of the wrong kind fails here, when the workflow is loaded,
                // rather than when an event is fired.
                if (!(obj instanceof StateHandler))
                {
                    // O TESTE É APENAS EM TEMPO DE EXECUÇÃO PARA VER SE O HANDLER ESTEJA IMPLEMENTADO
                    throw new Exception("state handler '" + state.getHandler() + "' not implements StateHandler class in state '" + state.getName() + "' in workflow '" + workflow.getName() + "'");
                }
                handler = (AbstractWorkFlowHandler)obj;
            }
            // Keyed by handler name, so a later bean naming the same handler replaces this entry
            // with the instance the provider returns then.
            setHandler(state.getHandler(), handler);
        }
    }

    private void registryDecisionHandler(DecisionBean decision)
        throws Exception
    {
        if (decision == null) return;
        if ( WorkFlowUtils.isNotEmpty(decision.getHandler()) )
        {
            AbstractWorkFlowHandler handler = null;
            Object obj = null;
            try
            {
                obj = workFlowRunnerProvider.getHandler(decision.getHandler());
            }
            catch(Exception e)
            {
                
            }
            if (obj == null)
            {
                throw new Exception("decision handler '" + decision.getHandler() + "' not found in decision '" + decision.getName() + "' in workflow '" + workflow.getName() + "'");
            }
            else
            {
                if (!(obj instanceof DecisionHandler))
                {
                    // O TESTE É APENAS EM TEMPO DE EXECUÇÃO PARA VER SE O HANDLER ESTEJA IMPLEMENTADO
                    throw new Exception("decision handler '" + decision.getHandler() + "' not implements DecisionHandler class in decision '" + decision.getName() + "' in workflow '" + workflow.getName() + "'");
                }
                handler = (AbstractWorkFlowHandler)obj;
            }
            setHandler(decision.getHandler(), handler);
        }
        else
        {
            // Reached when the decision names no handler; without one, a decision has no value to
            // route on.
            throw new Exception("decision handler not defined in decision '" + decision.getName() + "' in workflow '" + workflow.getName() + "'");
        }
    }

    private void registryTransitionHandler(StateBean state, TransitionBean transition)
        throws Exception
    {
        if (state == null) return;
        if (transition == null) return;
        if ( WorkFlowUtils.isNotEmpty(transition.getHandler()) )
        {
            AbstractWorkFlowHandler handler = null;
            Object obj = null;
            try
            {
                obj = workFlowRunnerProvider.getHandler(transition.getHandler());
            }
            catch(Exception e)
            {
                
            }
            if (obj == null)
            {
                throw new Exception("transition handler '" + transition.getHandler() + "' not found in state '" + state.getName() + "' in workflow '" + workflow.getName() + "'");
            }
            else
            {
                if (!(obj instanceof TransitionHandler))
                {
                    // O TESTE É APENAS EM TEMPO DE EXECUÇÃO PARA VER SE O HANDLER ESTEJA IMPLEMENTADO
                    throw new Exception("transition handler '" + transition.getHandler() + "' not implements TransitionHandler class in state '" + state.getName() + "' in workflow '" + workflow.getName() + "'");
                }
                handler = (AbstractWorkFlowHandler)obj;
            }
            setHandler(transition.getHandler(), handler);
        }
    }
    
    private void doEntryState(WorkFlowContext context, int sourceState)
        throws Exception
    {
        // The code must be registered, otherwise getState returns null and this throws
        // NullPointerException. A state without a handler is skipped.
        StateHandler stateHandler = getStateHandler( getState(sourceState).getHandler() );
        if (stateHandler == null) return;
        stateHandler.entry(context);
    }
    
    private void doActionsState(WorkFlowContext context, int sourceState)
        throws Exception
    {
        // Called only for action events, which leave the object's state unchanged.
        StateHandler stateHandler = getStateHandler( getState(sourceState).getHandler() );
        if (stateHandler == null) return;
        stateHandler.actions(context);
    }
    
    private void doExitState(WorkFlowContext context, int sourceState)
        throws Exception
    {
        // Called on the source state before the transition handler executes.
        StateHandler stateHandler = getStateHandler( getState(sourceState).getHandler() );
        if (stateHandler == null) return;
        stateHandler.exit(context);
    }

    private boolean validateTransition(WorkFlowContext context, int sourceState)
        throws Exception
    {
        // Resolves the transition again from source state, event and guard. With no transition, or
        // no handler, the change is allowed.
        TransitionBean transition = getTransition(sourceState, context.getEvent(), context.getGuard());
        if (transition == null) return true;
        TransitionHandler transitionHandler = getTransitionHandler(transition.getHandler()); 
        if (transitionHandler == null) return true;
        return transitionHandler.validate(context);
    }
    
    private void doExecuteTransition(WorkFlowContext context, int sourceState)
        throws Exception
    {
        // Same lookup as validateTransition; it runs after the source state's exit handler and
        // before the object's state is changed.
        TransitionBean transition = getTransition(sourceState, context.getEvent(), context.getGuard());
        if (transition == null) return;
        TransitionHandler transitionHandler = getTransitionHandler(transition.getHandler());
        if (transitionHandler == null) return;
        transitionHandler.execute(context);
    }
    
    private Integer getTarget(WorkFlowContext context)
        throws Exception
    {
        String nextState = null;
        
        // SE O EVENTO DISPARADO FOR UMA AÇÃO DE ESTADO, EXECUTA AS AÇÕES
        // DO MANIPULADOR DO ESTADO E NÃO HÁ MUDANÇA DE ESTADO.
        
        if ( isActionEvent(context.getSourceState(), context.getEvent()) )
        {
            doActionsState(context, context.getSourceState());
            // Null tells changeState that the state did not change.
            return null;
        }
        
        if ( isState(context.getSourceState(), context.getEvent(), context.getGuard()) )
        {
            // Direct transition to a state: its code text is parsed back to an integer.
            return WorkFlowUtils.getInteger( getState(context.getSourceState(), context.getEvent(), context.getGuard()).getCode() );
        }
        else if ( isDecision(context.getSourceState(), context.getEvent(), context.getGuard()) )
        {
            // The target is a decision: its handler's result selects a case, and that case's
            // target becomes nextState.
            nextState = getDecisionTarget( getDecision(context.getSourceState(), context.getEvent(), context.getGuard()), context, context.getSourceState() );
        }
        
        // Follows chained decisions until a name resolves to a state. Example: APPROVE leads to
        // decision checkAmount, its handler returns HIGH, and case HIGH leads to state
        // managerReview with code 3, so 3 is returned. A value no case lists, or a missing
        // transition, leaves nextState null, and both end in the exception below.
        while(!isState(nextState))
        {
            if ( isDecision(nextState) )
            {
                nextState = getDecisionTarget( getDecision(nextState), context, context.getSourceState() );
            }
            else
            {
                throw new Exception("undefined target '" + nextState + "' in workflow '" + workflow.getName() + "'");
            }
        }
        
        return WorkFlowUtils.getInteger( getState(nextState).getCode() );
    }
    
    private String getDecisionTarget(DecisionBean decision, WorkFlowContext context, int sourceState)
        throws Exception
    {
        // The handler is looked up by the decision's handler name. Its result, after getNotNull,
        // is matched exactly against the case values, and the first equal case wins.
        String value = getDecisionHandler(decision.getHandler()).execute(context);
        value = WorkFlowUtils.getNotNull(value);
        if (decision.getCases() != null)
        {
            for(CaseBean casee : decision.getCases())
            {
                if (value.equals(casee.getValue()))
                {
                    return casee.getTo();
                }
            }
        }
        // No matching case gives null, which getTarget reports as an undefined target.
        return null;
    }
    
    /**
     * Muda um estado do objeto, invocando seus manipuladores de estados, disparando 
     * eventos e as regras de transição
     */
    protected String changeState(WorkFlowContext context)
        throws Exception
    {
        // SINCRONIZA SOBRE O OBJETO DO WORKFLOW
        synchronized(context.getObject())
        {
            // Runs while holding the domain object's monitor, so two events on the same object run
            // one after the other on any thread. For an action event, getTarget has already run
            // the state's actions and returns null.
            Integer nextState = getTarget(context);
            if (nextState == null)
            {
                return null; // NÃO MUDOU DE ESTADO
            }
            // Set before validation so that transition handlers can see where the object is going.
            context.setTargetState( nextState.intValue() );
            // CHAMA TRANSITIONHANDLER.VALIDATE
            if ( !validateTransition(context, context.getSourceState()) )
            {
                // A veto by the transition handler stops before any exit handler runs, leaving the
                // object's state unchanged.
                return null; // NÃO MUDOU DE ESTADO
            }
            // CHAMA STATEHANDLER.EXIT
            doExitState(context, context.getSourceState());
            // CHAMA TRANSITIONHANDLER.EXECUTE
            doExecuteTransition(context, context.getSourceState());
            // CHANGE STATE
            context.getObject().setWorkFlowState(context.getTargetState());
            // CHAMA STATEHANDLER.ENTRY
            doEntryState(context, context.getTargetState());
            // UPDATE OBJECT
            workFlowRunnerProvider.updateObject(context.getObject());
            // CREATE DESCRIPTION
            String msgDescription = workFlowRunnerProvider.getTransitionDescription(context);
            // REGISTER TRANSITION
            workFlowRunnerProvider.registerTransition(context, msgDescription);
            // RETURN DESCRIPTION
            return msgDescription;
        }
    }
}
