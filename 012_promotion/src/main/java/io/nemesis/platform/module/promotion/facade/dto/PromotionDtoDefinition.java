/*
 * Base promotion DTO that the order and product promotion DTOs extend. It holds a type string, an
 * end time, three display texts (description, potential message and triggered message), an image
 * and a priority. The priority is a boxed Integer, so it may be null.
 */
package io.nemesis.platform.module.promotion.facade.dto;

import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.facade.dto.AbstractDtoDefinition;
import io.nemesis.platform.facade.media.dto.ImageDto;

import java.time.LocalDateTime;

@MixIn
public interface PromotionDtoDefinition extends AbstractDtoDefinition {

    String getType();
    void setType(String type);

    LocalDateTime getActiveTo();
    void setActiveTo(LocalDateTime activeTo);

    String getDescription();
    void setDescription(String description);

    String getPotentialMessage();
    void setPotentialMessage(String potentialMessage);

    String getTriggeredMessage();
    void setTriggeredMessage(String triggeredMessage);

    ImageDto getImage();
    void setImage(ImageDto image);

    Integer getPriority();
    void setPriority(Integer priority);
}
