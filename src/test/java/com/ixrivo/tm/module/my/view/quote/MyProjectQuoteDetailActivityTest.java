/*
 * Reaches the quotes screen of one project line the way a user does. Project 126's detail is
 * opened with status 1, the line's tv_quote is clicked, and the intent it starts is launched. The
 * first test chooses the GREEN_SOURCE quote on 朴树 and checks the store flag and the header. The
 * other two use the 银杏 line, whose edit action opens ProjectAddSeedActivity with the line as a
 * PurchaseDetailBean. The last test changes that line's unit in the store before opening and
 * checks that the editor shows it.
 */
package com.ixrivo.tm.module.my.view.quote;

import static com.ixrivo.tm.module.my.MyScreens.click;
import static com.ixrivo.tm.module.my.MyScreens.confirm;
import static com.ixrivo.tm.module.my.MyScreens.row;
import static com.ixrivo.tm.module.my.MyScreens.rowNow;
import static com.ixrivo.tm.module.my.MyScreens.text;
import static com.ixrivo.tm.module.my.MyScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrivo.hmmylib.bean.purchase.PurchaseDetailBean;
import com.ixrivo.tm.R;
import com.ixrivo.tm.module.bidding.view.ProjectAddSeedActivity;
import com.ixrivo.tm.module.my.MyScreens;
import com.ixrivo.tm.module.my.view.project.MyProjectDetailActivity;
import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.UiWait;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** The quotes on one line of my project (the line's "报价" in my project's detail): choose one, or edit a line without quotes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class MyProjectQuoteDetailActivityTest {

    /**
     * Row key by price text; the spacing must match the rendered row exactly.
     */
    private static final String GREEN_SOURCE = "上车价:  560.00元/株";

    @Rule
    public AppRule app = new AppRule();

    @Before
    public void signIn() throws Exception {
        MyScreens.signIn(app);
    }

    /**
     * Goes through the project screen instead of building the intent by hand, so the extras are
     * the ones that screen sends; it checks keyId holds project 126 before launching.
     */
    private MyProjectQuoteDetailActivity quotesOf(String breed) throws Exception {
        MyProjectDetailActivity project = app.launch(MyScreens.startedBy(c -> MyProjectDetailActivity.start(c, 126, 1)));
        click(row(project.findViewById(R.id.list_rv), breed).findViewById(R.id.tv_quote));
        Intent asked = app.nextStarted();
        assertEquals(126, asked.getIntExtra("keyId", 0));
        return app.launch(asked);
    }

    @Test
    public void theLineShowsItsQuotesAndOneIsChosen() throws Exception {
        MyProjectQuoteDetailActivity screen = quotesOf("朴树");
        RecyclerView quotes = screen.findViewById(R.id.list_rv);

        click(row(quotes, GREEN_SOURCE).findViewById(R.id.choose_supply_linear));
        // Accepts the dialog that the choose action opens before anything is saved.
        confirm();

        UiWait.until(() -> "选择成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // Quote 123 is the GREEN_SOURCE row, and the store's flag turns true.
        assertEquals(true, app.server.store().find("quotes", "quoteId", 123).get("flag"));
        // The row shows the quoted quantity 80, and the header's tv_number reads 80 too.
        assertTrue(texts(rowNow(quotes, GREEN_SOURCE)).contains("数量:      80株"));
        assertEquals("朴树", text(screen, R.id.tv_purchase_title));
        assertEquals("80", text(screen, R.id.tv_number));
        assertEquals("2031-04-01", text(screen, R.id.tv_end_time));
        // A line with quotes hides its edit button, unlike 银杏 below.
        assertEquals(View.GONE, screen.findViewById(R.id.tv_edit).getVisibility());
    }

    @Test
    public void aLineWithoutQuotesOpensInTheLineEditor() throws Exception {
        MyProjectQuoteDetailActivity screen = quotesOf("银杏");
        // Waiting lets the screen load and show tv_edit before it is clicked.
        UiWait.until(() -> screen.findViewById(R.id.tv_edit).getVisibility() == View.VISIBLE, 5000);

        click(screen.findViewById(R.id.tv_edit));

        Intent edit = app.nextStarted();
        assertEquals(ProjectAddSeedActivity.class.getName(), edit.getComponent().getClassName());
        // The whole line goes through as keyDetailBean: id 128, breed 银杏, passType 1.
        PurchaseDetailBean line = (PurchaseDetailBean) edit.getSerializableExtra("keyDetailBean");
        assertEquals(128, line.getPurchaseDetailId());
        assertEquals("银杏", line.getBreedName());
        assertEquals(1, line.getPassType());
    }

    @Test
    public void theLineEditorKeepsTheLinesUnit() throws Exception {
        // Changing the store before any screen opens makes 丛 come from the server, so the check
        // shows the unit carried from the line into the editor.
        app.server.store().update("purchases", "purchaseDetailId", 128, Collections.singletonMap("unitName", "丛"));
        MyProjectQuoteDetailActivity screen = quotesOf("银杏");
        UiWait.until(() -> screen.findViewById(R.id.tv_edit).getVisibility() == View.VISIBLE, 5000);

        click(screen.findViewById(R.id.tv_edit));

        // The editor intent is launched too, and its tv_unit must read 丛.
        assertEquals("丛", text(app.launch(app.nextStarted()), R.id.tv_unit));
    }
}
