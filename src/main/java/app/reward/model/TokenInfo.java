/*
 * Holds three public strings for a token, filled one at a time through setters, as
 * ContentItem.fromJson does when a token object is present.
 */
package app.reward.model;

/**
 * 标识
 */
public class TokenInfo {

  public String title;
  public String tips;
  public String description;

  /**
   * 提示
   */
  public void setTips(String tips) {
    this.tips = tips;
  }

  /**
   * 标题
   */
  public void setTitle(String title) {
    this.title = title;
  }

  /**
   * Token描述
   */
  public void setDescription(String description) {
    this.description = description;
  }
}
