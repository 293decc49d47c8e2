/*
 * Unchecked exception for a failed workflow state change. Besides a base error message, it can
 * carry the object type and id, an origin id, the current and target states, and the event with
 * its parameter. getMessage builds a Spanish sentence from these fields, adding the state-change
 * detail only when an object id is present.
 */
package com.ixvono.core;

public class WorkFlowException extends IllegalStateException {
    private static final long serialVersionUID = 1L;

    /**
     * Details default to empty strings so getMessage finds them empty rather than null when unset.
     * Setters can still store null.
     */
    private String errorMsg = "";
    private String tipoObjeto = "";
    private String idObjeto = "";
    private String idOrigen = "";
    private String estadoActual = "";
    private String estadoFinal = "";
    private String evento = "";
    private String eventoParam = "";

    public WorkFlowException(){}

    /**
     * The cause's message becomes the error text, so a null cause throws NullPointerException
     * here.
     */
    public WorkFlowException(Throwable obj) {
        super(obj);
        setErrorMsg(obj.getMessage());
    }
    public WorkFlowException(String message) {
        super(message);
        setErrorMsg(message);
    }
    /**
     * Only constructor that fills the detail fields. Whether id is non-empty decides if getMessage
     * adds the state-change clause.
     */
    public WorkFlowException(String errorMsg, String tipo, String id,String idOrigen,String estadoActual, String estadoFinal, String evento, String eventoParam) {
        super(errorMsg);
        this.setErrorMsg(errorMsg);
        this.setTipo(tipo);
        this.setId(id);
        this.setIdOrigen(idOrigen);
        this.setEstadoActual(estadoActual);
        this.setEstadoFinal(estadoFinal);
        this.setEvento(evento);
        this.setEventoParam(eventoParam);
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getTipo() {
        return tipoObjeto;
    }

    public void setTipo(String tipoObjeto) {
        this.tipoObjeto = tipoObjeto;
    }

    public String getId() {
        return idObjeto;
    }

    public void setId(String idObjeto) {
        this.idObjeto = idObjeto;
    }

    public String getIdOrigen() {
        return idOrigen;
    }

    public void setIdOrigen(String idOrigen) {
        this.idOrigen = idOrigen;
    }

    public String getEstadoActual() {
        return estadoActual;
    }

    public void setEstadoActual(String estadoActual) {
        this.estadoActual = estadoActual;
    }

    public String getEstadoFinal() {
        return estadoFinal;
    }

    public void setEstadoFinal(String estadoFinal) {
        this.estadoFinal = estadoFinal;
    }

    public String getEvento() {
        return evento;
    }

    public void setEvento(String evento) {
        this.evento = evento;
    }

    public String getEventoParam() {
        return eventoParam;
    }

    public void setEventoParam(String eventoParam) {
        this.eventoParam = eventoParam;
    }

    @Override
    public String getMessage() {
        // Example: errorMsg "bad", tipo "Order", id "7", states "A" and "B", event "ok" give:
        // ERROR: bad. No se puede cambiar el objeto Order [7] del estado 'A' al estado 'B' por el
        // evento 'ok'.
        StringBuilder sb =  new StringBuilder("ERROR: "+getErrorMsg());
        if(idObjeto != null && idObjeto.length() > 0) {
            sb.append(". No se puede cambiar el objeto ");
            sb.append(tipoObjeto);
            sb.append(" [").append(idObjeto).append("]");
            sb.append(" del estado ");
            sb.append("'").append(estadoActual).append("'");
            sb.append(" al estado ");
            sb.append("'").append(estadoFinal).append("'");
            // The event clause and the origin-id clause are optional and checked independently,
            // always in this order.
            if(evento != null && !evento.isEmpty()) {
                sb.append(" por el evento '").append(evento).append("'");
            }
            if(idOrigen != null && !idOrigen.isEmpty()) {
                sb.append(" por el id [").append(idOrigen).append("]");
            }
        }

        return sb.toString();
    }
}
