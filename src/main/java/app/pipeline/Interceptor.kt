package app.pipeline

/**
 * One step of a pipeline: runs with the pipeline context as receiver and the current subject.
 */
public typealias Interceptor<TSubject, TContext> = suspend PipelineContext<TSubject, TContext>.(TSubject) -> Unit
