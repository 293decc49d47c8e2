package com.ixvono.core;

/**
 * Interface a ser implementada pelo usuário para poder
 * controlar suas funcionalidades de workflow utilizando
 * esta engine.
 * 
 * Antes de prosseguir, o usuário deve, primeiro,
 * herdar de 'IWorkFlowVO'.
 */
public interface WorkFlowService
{
    /**
     * Nome do objeto que vai ser utilizado para gerenciamento de objetos
     */
    public String getObjectName();
    
    /**
     * Método de controle para recuperar os handlers
     * do workflow.
     * 
     * @param classname nome da classe do handler
     * @return Object contendo o handler recuperado de acordo com o nome
     * @throws Exception
     */
    public Object getHandler(String classname)
        throws Exception;

    /**
     * Recuperar o objeto de domínio que possui workflow
     */
    public IWorkFlowVO readObject(Object id)
        throws Exception;
    
    /**
     * Atualizar o objeto de domínio que foi modificado pelo workflow
     */
    public void updateObject(IWorkFlowVO object)
        throws Exception;
    
    /**
     * Armazenar a transição
     */
    public void registerTransition(WorkFlowContext workflow, String description)
        throws Exception;
    
    /**
     * Verifica se um estado do workflow é um estado final ou não.
     */
    public boolean isFinalState(Integer code);
    
    /**
     * Verifica se um evento pode ser disparado para determinado objeto.
     */
    public void checkEvent(IWorkFlowVO object, String event)
        throws WorkFlowException;
    
    /**
     * Dispara um evento sobre um objeto do workflow informando a guarda, o parâmetro, o identificador de origem e as observações da ação
     */
    public void setEvent(IWorkFlowVO object, String event, String fxGuard, Object eventParam, String fxSourceId, String fxObservations)
        throws WorkFlowException;
    
    /**
     * Dispara um evento sobre um objeto do workflow informando a guarda, o parâmetro e o identificador de origem da ação
     */
    public void setEvent(IWorkFlowVO object, String event, String fxGuard, Object eventParam, String fxSourceId)
        throws WorkFlowException;

    /**
     * Dispara um evento sobre um objeto do workflow informando a guarda e o parâmetro do evento
     */
    public void setEvent(IWorkFlowVO object, String event, String fxGuard, Object eventParam)
        throws WorkFlowException;

    /**
     * Dispara um evento sobre um objeto do workflow informando o nome do evento e um texto adicional
     */
    public void setEvent(IWorkFlowVO object, String event, String fxGuard)
        throws WorkFlowException;

    /**
     * Dispara um evento sobre um objeto do workflow informando apenas o nome do evento
     */
    public void setEvent(IWorkFlowVO object, String event)
        throws WorkFlowException;
}
