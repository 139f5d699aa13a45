/*
 * Checks that FeedbackActivity refuses content made only of spaces and sends nothing in that case.
 * It then checks that real content reaches the server exactly as typed and closes the screen.
 */
package com.example.mutapp.activity;

import com.example.mutapp.R;
import com.example.mutapp.UserTestBase;

import org.junit.Test;

import java.util.LinkedHashMap;
import java.util.Map;

import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FeedbackActivityTest extends UserTestBase {

    // Feedback
    @Test
    public void emptyContentIsRefusedAndFeedbackArrivesEncoded() throws Exception {
        FeedbackActivity feedback = launch(FeedbackActivity.class);
        type(feedback, R.id.et_feedback_email, "a b@x.cn");
        // Content of only spaces counts as empty.
        type(feedback, R.id.et_feedback_content, "   ");
        click(feedback.findViewById(R.id.btn_feedback_submit));
        assertEquals("请输入反馈内容", toast());
        // This leaves time for a request, had one been sent, to reach the server.
        pass(300);
        assertTrue(server.feedback().isEmpty());
        assertFalse(feedback.isFinishing());

        // The text contains &, %, +, = and ?, so it arrives intact only if the request encodes it.
        type(feedback, R.id.et_feedback_content, "好用 & 100%+1=2?");
        click(feedback.findViewById(R.id.btn_feedback_submit));
        waitFor(feedback::isFinishing);
        assertEquals("提交成功", toast());
        Map<String, String> sent = new LinkedHashMap<>();
        sent.put("contacts", "a b@x.cn");
        sent.put("content", "好用 & 100%+1=2?");
        // The email, including its space, is recorded unchanged along with the content.
        assertEquals(singletonList(sent), server.feedback());
    }
}
