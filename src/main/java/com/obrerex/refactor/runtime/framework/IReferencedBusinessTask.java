package com.obrerex.refactor.runtime.framework;

/** 
 * This interface can be implemented by any Java Object which needs to
 * get invoked by other Java Client
*/
public interface IReferencedBusinessTask {

}
