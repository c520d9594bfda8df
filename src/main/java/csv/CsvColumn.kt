package csv

import app.export.CsvOutputField

/** The CSV columns, under the name the import checks use; [CsvOutputField.header] is each column's header. */
typealias CsvColumn = CsvOutputField
