package com.galnoto.astrologytools.clickastro;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The sign of each body in the sixteen divisions, the count of odd signs, and the vargottama
 * bodies.
 */
public class ShodasaVargaActivity extends ChartScreenActivity {

    public ShodasaVargaActivity() {
        super("Shodasa Varga", PrashnaActivity.class, YogasActivity.class);
    }

    @Override
    void build() {
        LinearLayout content = clearContent();
        ShodasaTable vargas = new ShodasaTable();
        // labelled puts each row label in front of its row of signs, so the labels and rows must
        // match in count.
        addTable(this, content, vargas.title, vargas.planetNames, labelled(vargas.rowLabels, vargas.table));
        // The note follows the table only when a vargottama body was found; otherwise the table
        // stands alone.
        if (vargas.vargottamNote != null) {
            TextView note = new TextView(this);
            note.setText(vargas.vargottamNote);
            note.setPadding(10, 5, 10, 5);
            content.addView(note);
        }
    }
}
