package clientplugin

import app.pipeline.PipelineContext

/**
 * Holds the pipeline context of a plugin.
 *
 * @property context The pipeline context.
 */
class PluginContext(val context: PipelineContext<*, *>)
