package com.ixvono.core;

/**
 * Interface para prover ao objeto de execução os serviços
 * obrigatórios do fluxo realizados pelo programador.
 */
public interface WorkFlowRunnerProvider 
{
    public WorkFlowService getWorkFlowService();
    /**
     * Receives the handler name from the workflow definition. Null or a thrown exception is
     * reported as handler not found.
     */
    public Object getHandler(String classname)
        throws Exception;
    public void updateObject(IWorkFlowVO object)
        throws Exception;
    public String getTransitionDescription(WorkFlowContext context)
        throws Exception;
    public void registerTransition(WorkFlowContext context, String msgDescription)
        throws Exception;
}
