/*
 * Text entry screen where the user types text, picks a colour from a PaletteBar and a font from a
 * list. Back and Done share one bounce animation. When it ends, Back leaves the screen, and Done
 * returns text, colour and font file name as the result, but only if the text is not blank. The
 * font list shows one "ABCD" sample per font, with each row drawn in the font at the same index of
 * fontList.
 */
package com.tallaren.romanticphotoframes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.tallaren.romanticphotoframes.util.PaletteBar;

import java.util.ArrayList;
import java.util.List;

public class TextActivity extends AppCompatActivity {
    private ImageButton backBtn,imgDone; private EditText editText;
    /**
     * clickedButton is 101 for back and 102 for done. The colour stays black until a palette pick.
     */
    private int clickedButton = 101; private int txtColor = Color.BLACK;
    /**
     * txtFace holds the font file name relative to assets/fonts. It stays null until a row is
     * tapped, and in that case the result carries null for "txtFace".
     */
    private Animation animBounce; private String txtFace;
    private List<String> fontList; private ArrayAdapter fontAdapter; private ListView fontListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        getSupportActionBar().hide();
        TextView tool_txt = findViewById(R.id.tool_txt);
        Typeface txtFont = Typeface.createFromAsset(getAssets(),"fonts/Qarmic sans Abridged.ttf");
        tool_txt.setTypeface(txtFont);

        backBtn = findViewById(R.id.back); animBounce = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.bounce);
        backBtn.setOnClickListener(new View.OnClickListener() { public void onClick(View arg0) { clickedButton = 101; backBtn.startAnimation(animBounce); } });

        animBounce.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if( clickedButton == 101 )
                    onBackPressed();
                else if( clickedButton == 102 ){
                   // Trimming rejects text made only of spaces, but the untrimmed text is what
                   // gets sent. For example, "  hi " passes and is returned with its spaces.
                   if( editText.getText().toString().trim().length() > 0 ){
                       Intent i = new Intent();
                       i.putExtra("txtText" , editText.getText().toString()); i.putExtra("txtColor", txtColor); i.putExtra("txtFace",txtFace);
                       setResult(Activity.RESULT_OK, i); TextActivity.this.finish();
                    }
                   else
                       Toast.makeText(TextActivity.this,"Please enter your text!",Toast.LENGTH_SHORT).show();
                }
            }
        });

        editText = findViewById(R.id.edit_text);
        // The PaletteBar is built in code and added to the container. Each picked colour updates
        // txtColor and the preview text at once.
        LinearLayout ll = findViewById(R.id.Selficolorpicker); PaletteBar pb = new PaletteBar(this); ll.addView(pb);
        pb.setListener(new PaletteBar.PaletteBarListener() { @Override public void onColorSelected(int color) { txtColor = color; editText.setTextColor(txtColor); } });

        imgDone = findViewById(R.id.done);
        imgDone.setOnClickListener(new View.OnClickListener() { public void onClick(View arg0) { clickedButton = 102; imgDone.startAnimation(animBounce); } });

        // Each name must match a file under assets/fonts exactly, case and spaces included. Its
        // index is the row position used by both getView and the click listener.
        fontList = new ArrayList<String>();
        fontList.add("actionj.ttf");
        fontList.add("AlexBrush-Regular.ttf");
        fontList.add("barbatrick.ttf");
        fontList.add("BRICK.TTF");
        fontList.add("BroadcastTitling.ttf");
        fontList.add("Casper.ttf");
        fontList.add("chant.ttf");
        fontList.add("CHLORINR.TTF");
        fontList.add("ChopinScript.ttf");
        fontList.add("DancingScript-Bold.otf");
        fontList.add("earwig factory rg.ttf");
        fontList.add("Eutemia.ttf");
        fontList.add("giant tigers.ttf");
        fontList.add("glazkrak.ttf");
        fontList.add("GreatVibes-Regular.ttf");
        fontList.add("HARRINGT.TTF");
        fontList.add("HOMOARAK.TTF");
        fontList.add("If.ttf");
        fontList.add("induction.ttf");
        fontList.add("James Almacen.ttf");

        // Adds one "ABCD" per font so the adapter's count equals fontList.size(). Ten fonts give
        // ten sample rows.
        List<String> fontSamples = new ArrayList<>(); for (int j = 0; j < fontList.size(); j++) { fontSamples.add(j, "ABCD"); }
        fontListView = findViewById(R.id.font_list); fontListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        fontAdapter =  new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, fontSamples)
            { @Override public View getView(int position, View convertView, ViewGroup parent) {
                // Creates a Typeface from the asset on every getView call, with no cache kept
                // between rows.
                TextView view = (TextView)super.getView(position, convertView, parent); view.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/" + fontList.get(position))); return view; } };

        fontListView.setAdapter(fontAdapter); fontListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Applies the tapped font to the preview and keeps its file name for the result.
                editText.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/" + fontList.get(position))); txtFace = fontList.get(position);
            }
        });
     }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.left_to_right,R.anim.right_to_left);
    }
}
