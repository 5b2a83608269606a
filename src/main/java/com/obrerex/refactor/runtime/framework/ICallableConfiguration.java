package com.obrerex.refactor.runtime.framework;

/** 
 * This interface can be implemented by any ABAP Object which needs to
 * invoked by Java Client
*/
public interface ICallableConfiguration extends ICallableBusinessTask{

}
