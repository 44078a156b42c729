package com.calnovex.beauty.core.api2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.util.response.NetResponse;
import com.android.util.response.ResponseParser;
import com.calnovex.beauty.core.api.response.ArticleListResponse;
import com.calnovex.beauty.core.api.response.TagListResponse;
import com.calnovex.beauty.core.api.response.TrainingResponse;
import com.calnovex.beauty.core.content.parse.ArticleListParser;
import com.calnovex.beauty.core.content.parse.TagListParser;
import com.calnovex.beauty.core.entity.BeautyEntity;
import com.calnovex.beauty.core.entity.CommentEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's parsers on replies shaped as the backend sends them. */
@RunWith(RobolectricTestRunner.class)
public class ParsersTest {

	static Object parse(ResponseParser parser, String json) throws Exception {
		return parser.parse(new NetResponse(json.replace('\'', '"').getBytes("UTF-8")));
	}

	@Test
	public void articleWithPublisherProductsTagsSubjectAndSplits() throws Exception {
		ArticleListResponse resp = (ArticleListResponse) parse(new ArticleListParser(), "{errorCode:0,data:{"
				+ "pageInfo:{currentPage:0,pageSize:10,totalPage:2},list:[{id:7,title:'唇妆',videoUrl:'http://h/v.mp4',"
				+ "viewCount:12,commentCount:3,publicTime:1500000000,publisher:{id:2,nickname:'小美',avatar:null,points:'5'},"
				+ "product:[{id:1,title:'口红',marketPrice:99.5,link:'http://h/p'}],tagArray:[{id:4,name:'唇部',pic:'http://h/t.png'}],"
				+ "belongedSubject:{id:9,title:'彩妆课'},splitVideoArray:[{id:1,skipTime:30,stepName:'打底'}]}]}}");
		assertTrue(resp.hasNextPage());
		BeautyEntity article = resp.articles.get(0);
		assertEquals(7, article.id);
		assertEquals(1500000000000L, article.publicTime);
		assertEquals("小美", article.publisher.nickname);
		assertNull(article.publisher.avatar);
		assertEquals(5, article.publisher.points);
		assertEquals("http://h/p", article.product.get(0).link);
		assertEquals("唇部", article.tagArray.get(0).name);
		assertEquals("彩妆课", article.belongedSubject.title);
		assertEquals("打底", article.splitVideoArray.get(0).stepName);
	}

	@Test
	public void failedReplyGivesNoArticles() throws Exception {
		ArticleListResponse resp = (ArticleListResponse) parse(new ArticleListParser(), "{errorCode:3,errorMessage:'x',data:{list:[{id:1}]}}");
		assertEquals(0, resp.articles.size());
	}

	@Test
	public void commentsCarryOneLevelOfReplies() throws Exception {
		TrainingResponse resp = (TrainingResponse) parse(new CommentListParser(), "{errorCode:0,data:{"
				+ "pageInfo:{currentPage:0,pageSize:10,totalPage:1},list:[{id:1,infoId:7,content:'好看',publicTime:60,"
				+ "user:{id:2,nickname:'A'},replyArray:[{id:2,content:'同意',user:{id:3,nickname:'B'},referenceUser:{id:2,nickname:'A'}}]}]}}");
		CommentEntity comment = resp.items.get(0);
		assertEquals(60000L, comment.publicTime);
		assertEquals("A", comment.user.nickname);
		assertEquals("A", comment.replies.get(0).referenceUser.nickname);
		assertEquals(0, resp.items.get(0).replies.get(0).replies.size());
	}

	@Test
	public void tagListKeepsSubTagsAndReplacesItsCache() throws Exception {
		String reply = "{errorCode:0,data:{version:6,list:[{id:1,name:'眼妆',subTagArray:[{id:11,name:'眼线'}]},{id:2,name:'唇妆'}]}}";
		TagListResponse resp = (TagListResponse) parse(new TagListParser(1), reply);
		assertEquals(6, resp.version);
		assertEquals("眼线", resp.tags.get(0).subTagArray.get(0).name);
		parse(new TagListParser(1), reply);
		assertEquals(2, BeautyApi.loadSortTagCache().size());
		assertEquals(6, BeautyApi.loadSortVersion());
		assertEquals(0, BeautyApi.loadHotTagCache().size());
	}

	@Test
	public void bannerReplyReplacesTheBannerCache() throws Exception {
		parse(new HomepageBannerParser(), "{errorCode:0,data:{list:[{id:1,title:'a',pic:'p1'},{id:2,title:'b',pic:'p2'}]}}");
		parse(new HomepageBannerParser(), "{errorCode:0,data:{list:[{id:3,title:'c',pic:'p3',jumpMode:2,infoId:7}]}}");
		assertEquals(1, BeautyApi.loadBannerCache().size());
		assertEquals(7, BeautyApi.loadBannerCache().get(0).infoId);
		parse(new HomepageBannerParser(), "{errorCode:5}");
		assertEquals(1, BeautyApi.loadBannerCache().size());
	}
}
